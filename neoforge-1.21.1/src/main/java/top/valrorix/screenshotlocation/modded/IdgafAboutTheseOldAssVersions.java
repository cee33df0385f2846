/*
 * Declares a per-version factory for the chat click and hover events used by the command messages,
 * exposing one shared instance.
 */
package top.valrorix.screenshotlocation.modded;

import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.HoverEvent;

import top.valrorix.screenshotlocation.common.ScreenshotLocationCommon;

public interface IdgafAboutTheseOldAssVersions {
	/**
	 * Obtained once through ScreenshotLocationCommon.load, given this interface's class.
	 */
	IdgafAboutTheseOldAssVersions INSTANCE = ScreenshotLocationCommon.load(IdgafAboutTheseOldAssVersions.class);

	ClickEvent copyStuff(String shitToCopy);
	HoverEvent showText(String shitToShow);
}
