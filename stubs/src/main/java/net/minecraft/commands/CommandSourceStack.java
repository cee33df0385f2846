// Stand-in for the game's command source (the game is not served): the player's chat is the sink
// that the start or a test hands in.
package net.minecraft.commands;

import java.util.function.BiConsumer;

import net.minecraft.network.chat.Component;

public class CommandSourceStack {
	private final BiConsumer<Component, Boolean> chat;

	/** The sink is told each message and whether it is a failure. */
	public CommandSourceStack(final BiConsumer<Component, Boolean> chat) {
		this.chat = chat;
	}

	public void sendSystemMessage(final Component message) {
		this.chat.accept(message, false);
	}

	public void sendFailure(final Component message) {
		this.chat.accept(message, true);
	}
}
