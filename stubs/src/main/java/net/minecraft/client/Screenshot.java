// Stand-in for the game's screenshot saving (the game is not served): writes a blank PNG instead
// of the frame. The lambdas nest as in the game, so the outer one is lambda$grab$2, which the
// 1.21.5 and 1.21.1 mixin targets.
package net.minecraft.client;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import net.minecraft.network.chat.Component;

public class Screenshot {
	public static void grab(final File gameDirectory, final Consumer<Component> messageConsumer) {
		final Consumer<BufferedImage> save = image -> {
			final File screenshots = new File(gameDirectory, "screenshots");
			screenshots.mkdirs();
			final File file = new File(screenshots, LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd_HH.mm.ss.SSS")) + ".png");
			final Runnable write = () -> {
				try {
					ImageIO.write(image, "png", file);
					messageConsumer.accept(Component.literal("Saved screenshot as ").append(Component.literal(file.getAbsolutePath()).withStyle(style -> style.withUnderlined(true))));
				} catch (IOException e) {
					messageConsumer.accept(Component.literal("Couldn't save screenshot: " + e));
				}
			};
			write.run();
		};
		save.accept(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB));
	}
}
