/*
 * Registers the /screenshot-location command tree, which shows the config and screenshot paths as
 * underlined, click-to-copy chat text and can rerun setup. Startup and the reloadConfig subcommand
 * both call ScreenshotLocationCommon.initialize. During a reload, temporary INFO and ERROR
 * listeners on the shared logger pass its output to the command sender. Click and hover events
 * come from the version-specific IdgafAboutTheseOldAssVersions.INSTANCE.
 */
package top.valrorix.screenshotlocation.modded;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;

import top.valrorix.offsetutils538.api.log.OffsetLogger;
import top.valrorix.screenshotlocation.common.ScreenshotLocationCommon;

public final class ScreenshotLocationModded {
	private ScreenshotLocationModded() {
	}

	public static void initialize() {
		ScreenshotLocationCommon.initialize();
	}

	/**
	 * Builds three literal subcommands. Each executes lambda returns 1 on success, which Brigadier
	 * uses as the command's result.
	 */
	public static void registerCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
		dispatcher.register(LiteralArgumentBuilder.<CommandSourceStack>literal("screenshot-location")
				// `/screenshot-location getConfigLocation` shows the config location
				.then(LiteralArgumentBuilder.<CommandSourceStack>literal("getConfigLocation")
						.executes(context -> {
							// The shown text and the copied text both come from getConfigDirPath,
							// so clicking copies exactly the path displayed.
							context.getSource().sendSystemMessage(Component.literal("The config is located in ")
									.append(Component.literal(ScreenshotLocationCommon.CONFIG.get().getConfigDirPath().toString())
											.withStyle(style -> style
														.withUnderlined(true)
														.withClickEvent(IdgafAboutTheseOldAssVersions.INSTANCE.copyStuff(ScreenshotLocationCommon.CONFIG.get().getConfigDirPath().toString()))
														.withHoverEvent(IdgafAboutTheseOldAssVersions.INSTANCE.showText("Click to copy")))
									)
							);

							return 1;
						})
				)

				// `/screenshot-location getScreenshotsLocation` shows the screenshots location
				.then(LiteralArgumentBuilder.<CommandSourceStack>literal("getScreenshotsLocation")
						.executes(context -> {
							// A null location means the feature is off. Checking it first keeps
							// the toString calls below from throwing, and returning 0 reports that
							// the command did not succeed.
							if (ScreenshotLocationCommon.location == null) {
								context.getSource().sendFailure(Component.literal("Screenshot Location is not enabled!"));

								return 0;
							}

							context.getSource().sendSystemMessage(Component.literal("Screenshots are located in ")
									.append(Component.literal(ScreenshotLocationCommon.location.toString())
											.withStyle(style -> style
															.withUnderlined(true)
															.withClickEvent(IdgafAboutTheseOldAssVersions.INSTANCE.copyStuff(ScreenshotLocationCommon.location.toString()))
															.withHoverEvent(IdgafAboutTheseOldAssVersions.INSTANCE.showText("Click to copy")))
									)
							);

							return 1;
						})
				)

				// `/screenshot-location reloadConfig` to reload the config
				.then(LiteralArgumentBuilder.<CommandSourceStack>literal("reloadConfig")
						.executes(context -> {
							// Both listeners are attached before initialize so that anything it
							// logs during the reload reaches this sender. INFO lines arrive as
							// plain messages and ERROR lines as red failures.
							OffsetLogger.LogListener infoListener = ScreenshotLocationCommon.LOGGER.addListener(OffsetLogger.LogLevel.INFO, (message, error) -> {
								context.getSource().sendSystemMessage(Component.literal(message));
							});
							OffsetLogger.LogListener errorListener = ScreenshotLocationCommon.LOGGER.addListener(OffsetLogger.LogLevel.ERROR, (message, error) -> {
								context.getSource().sendFailure(Component.literal("Error:\n" + message).withStyle(style -> style.withColor(ChatFormatting.RED)));
								// When a throwable is attached, a second red message follows. For
								// example, "Error:\nbad value" is followed by "Cause:\n" plus the
								// throwable's toString.
								if (error != null) context.getSource().sendFailure(Component.literal("Cause:\n" + error).withStyle(style -> style.withColor(ChatFormatting.RED)));
							});

							try {
								// If initialize throws, the finally block still detaches both
								// listeners and the exception propagates, so the return below is
								// skipped.
								ScreenshotLocationCommon.initialize();
							} finally {
								// The listeners are removed right after the reload, even when it throws,
								// so later log output does not go to this sender.
								ScreenshotLocationCommon.LOGGER.removeListener(OffsetLogger.LogLevel.INFO, infoListener);
								ScreenshotLocationCommon.LOGGER.removeListener(OffsetLogger.LogLevel.ERROR, errorListener);
							}

							return 1;
						})
				)
		);
	}
}
