// Stand-in for Brigadier's literal builder (not served): a literal word, what runs when the input
// ends there, and the literals that may follow it.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jspecify.annotations.Nullable;

public class LiteralArgumentBuilder<S> {
	private final String literal;
	private final Map<String, LiteralArgumentBuilder<S>> children = new LinkedHashMap<>();
	private @Nullable Command<S> command;

	protected LiteralArgumentBuilder(final String literal) {
		this.literal = literal;
	}

	public static <S> LiteralArgumentBuilder<S> literal(final String name) {
		return new LiteralArgumentBuilder<>(name);
	}

	public LiteralArgumentBuilder<S> then(final LiteralArgumentBuilder<S> child) {
		this.children.put(child.literal, child);
		return this;
	}

	public LiteralArgumentBuilder<S> executes(final Command<S> command) {
		this.command = command;
		return this;
	}

	public String getLiteral() {
		return this.literal;
	}

	public @Nullable Command<S> getCommand() {
		return this.command;
	}

	public @Nullable LiteralArgumentBuilder<S> getChild(final String literal) {
		return this.children.get(literal);
	}
}
