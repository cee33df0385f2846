/*
 * Client-only NeoForge entry point. Constructing the mod runs the shared setup once, then
 * subscribes so that the /screenshot-location tree is added whenever commands are registered.
 */
package top.valrorix.screenshotlocation.neoforge;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

import top.valrorix.screenshotlocation.modded.ScreenshotLocationModded;

@Mod(value = "screenshot_location", dist = Dist.CLIENT)
public final class ScreenshotLocationInitializer {
	public ScreenshotLocationInitializer(IEventBus modEventBus, ModContainer modContainer) {
		ScreenshotLocationModded.initialize();

		// Subscribes on NeoForge.EVENT_BUS rather than the given mod bus, because
		// RegisterCommandsEvent is posted there.
		NeoForge.EVENT_BUS.addListener(RegisterCommandsEvent.class, registerCommandsEvent -> ScreenshotLocationModded.registerCommand(registerCommandsEvent.getDispatcher()));
	}
}
