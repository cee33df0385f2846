// Stand-in for the game's chat style (the game is not served).
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

import org.jspecify.annotations.Nullable;

/**
 * Keeps four attributes only; the game's style also has bold, italic, font and others.
 */
public record Style(boolean underlined, @Nullable ClickEvent clickEvent, @Nullable HoverEvent hoverEvent, @Nullable ChatFormatting color) {
	public static final Style EMPTY = new Style(false, null, null, null);

	public Style withUnderlined(final boolean underlined) {
		return new Style(underlined, this.clickEvent, this.hoverEvent, this.color);
	}

	public Style withClickEvent(final ClickEvent clickEvent) {
		return new Style(this.underlined, clickEvent, this.hoverEvent, this.color);
	}

	public Style withHoverEvent(final HoverEvent hoverEvent) {
		return new Style(this.underlined, this.clickEvent, hoverEvent, this.color);
	}

	public Style withColor(final ChatFormatting color) {
		return new Style(this.underlined, this.clickEvent, this.hoverEvent, color);
	}
}
