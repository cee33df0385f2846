// Stand-in for the game's chat formatting codes (the game is not served): the colours the mod uses.
package net.minecraft;

public enum ChatFormatting {
	RED
}
