package top.valrorix.screenshotlocation.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.CommandDispatcher;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;

/** What the mods' tests share: a config on disk, chat, and a start in a JVM of its own. */
public final class Mods {
	private Mods() {}

	/** Writes main.json5 with the one profile "main" and points the mod at it. */
	public static Path config(final Path dir, final boolean enabled, final String location) throws IOException {
		final Path config = Files.createDirectories(dir.resolve("config"));
		Files.writeString(config.resolve("main.json5"), "{configVersion: 1, enabled: " + enabled + ", profiles: {main: \"" + location + "\"}}");
		System.setProperty("top.valrorix.screenshotlocation.configPath", config.toString());
		return config;
	}

	/** Starts the Fabric mod with an enabled config in dir as Fabric does, and registers its commands. */
	public static CommandDispatcher<CommandSourceStack> startFabric(final ClientModInitializer mod, final Path dir) throws IOException {
		config(dir, true, dir.resolve("shots").toString());
		mod.onInitializeClient();
		final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
		CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
		return dispatcher;
	}

	/**
	 * Runs the three commands registered on the dispatcher, the mod started with an enabled config
	 * in dir; returns the click event of getConfigLocation.
	 */
	public static ClickEvent checkCommands(final CommandDispatcher<CommandSourceStack> dispatcher, final Path dir) throws Exception {
		final List<Component> chat = new ArrayList<>();
		final List<Component> failures = new ArrayList<>();
		final CommandSourceStack player = new CommandSourceStack((message, failure) -> (failure ? failures : chat).add(message));
		final String config = dir.resolve("config").toString();

		assertEquals(1, dispatcher.execute("screenshot-location getConfigLocation", player));
		assertEquals("The config is located in " + config, chat.get(0).getString());
		final Style path = chat.get(0).getSiblings().get(0).getStyle();
		assertTrue(path.underlined());
		assertEquals(config, path.clickEvent().getValue());
		assertEquals("Click to copy", path.hoverEvent().getValue().getString());

		assertEquals(1, dispatcher.execute("screenshot-location getScreenshotsLocation", player));
		assertEquals("Screenshots are located in " + dir.resolve("shots"), chat.get(1).getString());

		// A folder under a regular file cannot be made: the reload reports why and disables the mod
		Files.writeString(dir.resolve("file"), "");
		config(dir, true, dir.resolve("file/shots").toString());
		chat.clear();
		assertEquals(1, dispatcher.execute("screenshot-location reloadConfig", player));
		assertEquals("Using directory '" + config + "' for Screenshot Location config", chat.get(0).getString());
		assertTrue(failures.get(0).getString().startsWith("Error:\nFailed to create folder at"));
		assertTrue(failures.get(1).getString().startsWith("Cause:\njava.nio.file."));
		assertEquals(ChatFormatting.RED, failures.get(1).getStyle().color());
		ScreenshotLocationCommon.LOGGER.info("after the reload");
		assertEquals(2, failures.size());
		assertFalse(chat.stream().anyMatch(message -> message.getString().equals("after the reload")));

		assertEquals(0, dispatcher.execute("screenshot-location getScreenshotsLocation", player));
		assertEquals("Screenshot Location is not enabled!", failures.get(2).getString());
		return path.clickEvent();
	}

	/** Starts the mod on this class path in a stand-in game, takes a screenshot; returns its folder. */
	public static Path screenshot(final Path dir, final boolean enabled) throws IOException, InterruptedException {
		config(dir, enabled, dir.resolve("shots").toString());
		final Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-Dtop.valrorix.screenshotlocation.configPath=" + dir.resolve("config"),
				"-cp", System.getProperty("java.class.path"),
				"top.valrorix.stubs.launch.Launch", "--gameDir", dir.resolve("game").toString())
				.redirectErrorStream(true)
				.redirectOutput(ProcessBuilder.Redirect.INHERIT)
				.start();
		game.getOutputStream().write("screenshot\n".getBytes());
		game.getOutputStream().close();
		assertEquals(0, game.waitFor());
		try (Stream<Path> files = Files.walk(dir)) {
			final List<Path> screenshots = files.filter(file -> file.toString().endsWith(".png")).toList();
			assertEquals(1, screenshots.size());
			return screenshots.get(0).getParent();
		}
	}
}
