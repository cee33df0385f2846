package top.valrorix.screenshotlocation.neoforge.v1215.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.io.File;

import net.minecraft.client.Screenshot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

import top.valrorix.screenshotlocation.common.ScreenshotLocationCommon;

/**
 * Targets the vanilla screenshot class so only its directory lookup changes.
 */
@Mixin(Screenshot.class)
public abstract class ScreenshotMixin {
	/**
	 * Wraps the first new File(File, String) inside the grab lambda and
	 * replaces it with the custom location when one is set.
	 */
	@WrapOperation(
			method = "lambda$grab$2",
			at = @At(value = "NEW", target = "(Ljava/io/File;Ljava/lang/String;)Ljava/io/File;", ordinal = 0)
	)
	private static File screenshot_location$useCustomScreenshotsDir(File parent, String child, Operation<File> original) {
		// A null location keeps the vanilla screenshots directory, passing parent and child
		// through unchanged.
		if (ScreenshotLocationCommon.location == null) {
			return original.call(parent, child);
		}

		// The configured path itself replaces the constructed file, so the child name is not
		// appended.
		return ScreenshotLocationCommon.location.toFile();
	}
}
