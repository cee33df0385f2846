/*
 * Builds the NeoForge initializer by hand with a new event bus and mod container, then posts
 * command registration on the NeoForge bus so the shared dispatcher checks from Mods apply. The
 * click event returned is a plain ClickEvent carrying the COPY_TO_CLIPBOARD action, not a
 * subclass. The screenshot test runs one game with the config enabled and one with it disabled;
 * the disabled game keeps its own screenshots folder.
 */
package top.valrorix.screenshotlocation.neoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.brigadier.CommandDispatcher;

import java.nio.file.Path;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.ClickEvent;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import top.valrorix.screenshotlocation.common.Mods;

class ScreenshotLocationInitializerTest {
	@Test
	void commandsWork(@TempDir final Path dir) throws Exception {
		Mods.config(dir, true, dir.resolve("shots").toString());
		new ScreenshotLocationInitializer(BusBuilder.builder().build(), new ModContainer());
		final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
		NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));

		// The v1211 adapter makes the event the 1.21.1 way
		final ClickEvent click = Mods.checkCommands(dispatcher, dir);
		assertEquals(ClickEvent.class, click.getClass());
		assertEquals(ClickEvent.Action.COPY_TO_CLIPBOARD, click.getAction());
	}

	@Test
	void screenshotLandsInTheConfiguredFolderOrTheGameFolder(@TempDir final Path enabled, @TempDir final Path disabled) throws Exception {
		assertEquals(enabled.resolve("shots"), Mods.screenshot(enabled, true));
		assertEquals(disabled.resolve("game/screenshots"), Mods.screenshot(disabled, false));
	}
}
