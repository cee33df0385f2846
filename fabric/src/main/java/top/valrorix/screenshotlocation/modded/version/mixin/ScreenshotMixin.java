/*
 * Redirects where Minecraft's Screenshot class finds its screenshots folder: in any method of that
 * class, each construction of a File named 'screenshots' under some parent is wrapped, and the
 * static location shared from the common module replaces it when that location is set.
 */
package top.valrorix.screenshotlocation.modded.version.mixin;

import com.llamalad7.mixinextras.expression.Definition;
import com.llamalad7.mixinextras.expression.Expression;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.io.File;

import net.minecraft.client.Screenshot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

import top.valrorix.screenshotlocation.common.ScreenshotLocationCommon;

@Mixin(Screenshot.class)
public abstract class ScreenshotMixin {
	// Swaps the default "screenshots" directory for the configured location, when one is set
	@WrapOperation(
			method = "*",
			at = @At("MIXINEXTRAS:EXPRESSION")
	)
	@Definition(id = "File", type = File.class)
	@Expression("new File(?, 'screenshots')")
	private static File screenshot_location$useCustomScreenshotsDir(File parent, String child, Operation<File> original) {
		// A null location falls through to the game's own parent directory and child name,
		// unchanged.
		if (ScreenshotLocationCommon.location == null) {
			return original.call(parent, child);
		} else {
			return ScreenshotLocationCommon.location.toFile();
		}
	}
}
