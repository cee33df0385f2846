// Stand-in for Brigadier's dispatcher (not served): literal commands only, words split on spaces.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
	private final Map<String, LiteralArgumentBuilder<S>> roots = new HashMap<>();

	public void register(final LiteralArgumentBuilder<S> command) {
		this.roots.put(command.getLiteral(), command);
	}

	/** Runs the input, without its leading slash, as the source; returns the command's result. */
	public int execute(final String input, final S source) throws CommandSyntaxException {
		final String[] words = input.trim().split(" +");
		LiteralArgumentBuilder<S> node = this.roots.get(words[0]);
		for (int i = 1; node != null && i < words.length; i++) {
			node = node.getChild(words[i]);
		}
		if (node == null || node.getCommand() == null) {
			throw new CommandSyntaxException("Unknown or incomplete command: " + input);
		}
		return node.getCommand().run(new CommandContext<>(source));
	}
}
