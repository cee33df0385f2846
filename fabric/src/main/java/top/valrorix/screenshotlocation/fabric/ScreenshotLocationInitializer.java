/*
 * Fabric client entry point. When the client initializes, it runs the shared
 * ScreenshotLocationModded setup once. It then registers that class's command with the dispatcher
 * passed to every command-registration event.
 */
package top.valrorix.screenshotlocation.fabric;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

import top.valrorix.screenshotlocation.modded.ScreenshotLocationModded;

public final class ScreenshotLocationInitializer implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ScreenshotLocationModded.initialize();

        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> ScreenshotLocationModded.registerCommand(dispatcher));
    }
}
