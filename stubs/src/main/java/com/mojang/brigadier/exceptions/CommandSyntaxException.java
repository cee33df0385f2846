// Stand-in for Brigadier's syntax error (not served): input that matches no command.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
	public CommandSyntaxException(final String message) {
		super(message);
	}
}
