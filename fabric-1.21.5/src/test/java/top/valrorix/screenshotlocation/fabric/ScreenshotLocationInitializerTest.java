/*
 * Checks the Fabric 1.21.5 initializer through the shared helpers in Mods: its commands answer as
 * expected, the getConfigLocation click is a CopyToClipboard event, and an enabled config sends a
 * screenshot into dir/shots.
 */
package top.valrorix.screenshotlocation.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import net.minecraft.network.chat.ClickEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import top.valrorix.screenshotlocation.common.Mods;

class ScreenshotLocationInitializerTest {
	@Test
	void commandsWork(@TempDir final Path dir) throws Exception {
		assertEquals(ClickEvent.CopyToClipboard.class, Mods.checkCommands(Mods.startFabric(new ScreenshotLocationInitializer(), dir), dir).getClass());
	}

	@Test
	void screenshotLandsInTheConfiguredFolder(@TempDir final Path dir) throws Exception {
		assertEquals(dir.resolve("shots"), Mods.screenshot(dir, true));
	}
}
