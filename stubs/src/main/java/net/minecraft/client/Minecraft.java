// Stand-in for the running game (the game is not served), loaded through the start's transforming
// class loader: starts the mod as its loader would, fires command registration, then plays the
// player's typed lines: "/..." runs a command, "screenshot" takes one.
package net.minecraft.client;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

public final class Minecraft {
	private Minecraft() {}

	/** Starts the Fabric initializer or the NeoForge {@code @Mod} class named, then reads standard input to its end. */
	public static void run(final String modClass, final File gameDirectory) throws Exception {
		final Class<?> mod = Class.forName(modClass);
		if (ClientModInitializer.class.isAssignableFrom(mod)) {
			((ClientModInitializer) mod.getConstructor().newInstance()).onInitializeClient();
		} else {
			mod.getConstructor(IEventBus.class, ModContainer.class).newInstance(BusBuilder.builder().build(), new ModContainer());
		}

		// Only the started mod's loader has listeners
		final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
		CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
		NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));

		final CommandSourceStack player = new CommandSourceStack(Minecraft::print);
		final BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		for (String line = input.readLine(); line != null; line = input.readLine()) {
			if (line.startsWith("/")) {
				try {
					dispatcher.execute(line.substring(1), player);
				} catch (CommandSyntaxException e) {
					System.out.println(e.getMessage());
				}
			} else if (line.equals("screenshot")) {
				Screenshot.grab(gameDirectory, message -> print(message, false));
			} else if (!line.isBlank()) {
				System.out.println("Unknown input: " + line);
			}
		}
	}

	// Chat as plain text: failures marked, and what a click copies and the hover shows
	private static void print(final Component message, final boolean failure) {
		final StringBuilder line = new StringBuilder(failure ? "[failure] " : "").append(message.getString());
		describe(message, line);
		System.out.println(line);
	}

	private static void describe(final Component component, final StringBuilder line) {
		final Style style = component.getStyle();
		if (style.clickEvent() != null) {
			line.append(" [click copies: ").append(style.clickEvent().getValue()).append(']');
		}
		if (style.hoverEvent() != null) {
			line.append(" [hover: ").append(style.hoverEvent().getValue().getString()).append(']');
		}
		component.getSiblings().forEach(sibling -> describe(sibling, line));
	}
}
