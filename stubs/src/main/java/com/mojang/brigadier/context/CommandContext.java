// Stand-in for Brigadier's command context (not served): who runs the command.
package com.mojang.brigadier.context;

public class CommandContext<S> {
	private final S source;

	public CommandContext(final S source) {
		this.source = source;
	}

	public S getSource() {
		return this.source;
	}
}
