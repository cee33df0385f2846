/*
 * Fabric client entry point that runs the shared modded setup at startup, then registers the
 * shared command whenever command registration fires.
 */
package top.valrorix.screenshotlocation.fabric;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

import top.valrorix.screenshotlocation.modded.ScreenshotLocationModded;

public final class ScreenshotLocationInitializer implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		ScreenshotLocationModded.initialize();
		// Only the dispatcher is forwarded; the registry access and environment arguments are
		// ignored.
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> ScreenshotLocationModded.registerCommand(dispatcher));


	}
}
