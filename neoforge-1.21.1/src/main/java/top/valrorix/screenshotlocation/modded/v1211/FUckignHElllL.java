/*
 * Implements the event factory with the direct ClickEvent and HoverEvent constructors. A click
 * copies the given string to the clipboard, and hovering shows it as literal text.
 */
package top.valrorix.screenshotlocation.modded.v1211;

import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;

import top.valrorix.screenshotlocation.modded.IdgafAboutTheseOldAssVersions;

@SuppressWarnings("unused")
public final class FUckignHElllL implements IdgafAboutTheseOldAssVersions {
	@Override
	public ClickEvent copyStuff(String shitToCopy) {
		return new ClickEvent(ClickEvent.Action.COPY_TO_CLIPBOARD, shitToCopy);
	}

	@Override
	public HoverEvent showText(String shitToShow) {
		return new HoverEvent(HoverEvent.Action.SHOW_TEXT, Component.literal(shitToShow));
	}
}
