package top.valrorix.screenshotlocation.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.brigadier.CommandDispatcher;

import java.nio.file.Path;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.ClickEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import top.valrorix.screenshotlocation.common.Mods;

class ScreenshotLocationInitializerTest {
	@Test
	void commandsWork(@TempDir final Path dir) throws Exception {
		Mods.config(dir, true, dir.resolve("shots").toString());
		new ScreenshotLocationInitializer().onInitializeClient();
		final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
		CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);

		assertEquals(ClickEvent.CopyToClipboard.class, Mods.checkCommands(dispatcher, dir).getClass());
	}

	@Test
	void screenshotLandsInTheConfiguredFolder(@TempDir final Path dir) throws Exception {
		assertEquals(dir.resolve("shots"), Mods.screenshot(dir, true));
	}
}
