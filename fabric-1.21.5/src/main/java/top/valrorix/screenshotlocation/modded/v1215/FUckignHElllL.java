/*
 * Builds the chat click and hover events for this game version, through the shared interface,
 * using the event record types that the game's chat classes provide.
 */
package top.valrorix.screenshotlocation.modded.v1215;

import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;

import top.valrorix.screenshotlocation.modded.IdgafAboutTheseOldAssVersions;

@SuppressWarnings("unused")
public final class FUckignHElllL implements IdgafAboutTheseOldAssVersions {
	@SuppressWarnings("UnstableApiUsage")
	@Override
	public ClickEvent copyStuff(String shitToCopy) {
		// Clicking the text copies the given string to the clipboard.
		return new ClickEvent.CopyToClipboard(shitToCopy);
	}

	@Override
	public HoverEvent showText(String shitToShow) {
		// Wraps the string as a literal, untranslated text component.
		return new HoverEvent.ShowText(Component.literal(shitToShow));
	}
}
