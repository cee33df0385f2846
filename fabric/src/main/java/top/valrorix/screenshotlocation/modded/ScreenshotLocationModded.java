/*
 * Connects the Fabric side to the common code: initialize hands setup to ScreenshotLocationCommon,
 * registerCommand adds a command tree whose three leaves read or rebuild that shared state, and id
 * builds identifiers in the mod's namespace. getScreenshotsLocation reads whatever the latest
 * initialize left in ScreenshotLocationCommon.location. reloadConfig runs initialize again, so it
 * decides what the next getScreenshotsLocation reports.
 */
package top.valrorix.screenshotlocation.modded;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.resources.Identifier;

import top.valrorix.offsetutils538.api.log.OffsetLogger;
import top.valrorix.screenshotlocation.common.ScreenshotLocationCommon;

/**
 * The initialization class for the MC mod
 */
public final class ScreenshotLocationModded {
    private ScreenshotLocationModded() {}

    /**
     * The first start and reloadConfig go through this same common setup, so a reload rebuilds the
     * same state that startup built.
     */
    public static void initialize() {
        ScreenshotLocationCommon.initialize();
    }

    /**
     * Registers commands for the given command dispatcher.
     *
     * @param dispatcher the command dispatcher to register commands with.
     */
    public static void registerCommand(final CommandDispatcher<CommandSourceStack> dispatcher) {
        // Adds "/screenshot-location" with three subcommands. Each returns 1 on success.
        dispatcher.register(LiteralArgumentBuilder.<CommandSourceStack>literal("screenshot-location")
                .then(LiteralArgumentBuilder.<CommandSourceStack>literal("getConfigLocation")
                        .executes(context -> {
                            // The path is read from CONFIG twice, once for the text and once for
                            // the clipboard, and the Mods test asserts that both are the same
                            // string; returning 1 tells the dispatcher the command succeeded.
                            context.getSource().sendSystemMessage(
                                    Component.literal("The config is located in ")
                                            .append(Component.literal(ScreenshotLocationCommon.CONFIG.get().getConfigDirPath().toString()).withStyle(style -> style
                                                    .withUnderlined(true)
                                                    .withClickEvent(new ClickEvent.CopyToClipboard(ScreenshotLocationCommon.CONFIG.get().getConfigDirPath().toString()))
                                                    .withHoverEvent(new HoverEvent.ShowText(Component.literal("Click to copy"))))));
                            return 1;
                        })
                )
                .then(LiteralArgumentBuilder.<CommandSourceStack>literal("getScreenshotsLocation")
                        .executes(context -> {
                            // Null when the mod is disabled or any setup step failed. Returning 0
                            // reports the command as failed.
                            if (ScreenshotLocationCommon.location == null) {
                                // Sent through sendFailure rather than sendSystemMessage, so a
                                // chat sink that separates failures, as the tests do, files it
                                // with the errors.
                                context.getSource().sendFailure(Component.literal("Screenshot Location is not enabled!"));
                                return 0;
                            }

                            // Styled the same way as getConfigLocation: the path is underlined,
                            // copied on click, and shows a hover hint.
                            context.getSource().sendSystemMessage(
                                    Component.literal("Screenshots are located in ")
                                            .append(Component.literal(ScreenshotLocationCommon.location.toString()).withStyle(style -> style
                                                    .withUnderlined(true)
                                                    .withClickEvent(new ClickEvent.CopyToClipboard(ScreenshotLocationCommon.location.toString()))
                                                    .withHoverEvent(new HoverEvent.ShowText(Component.literal("Click to copy"))))));
                            return 1;
                        })
                )
                .then(LiteralArgumentBuilder.<CommandSourceStack>literal("reloadConfig")
                        .executes(context -> {
                            // For the length of the reload only, INFO and ERROR log lines from
                            // initialization are echoed to the sender.
                            final OffsetLogger.LogListener infoListener = ScreenshotLocationCommon.LOGGER.addListener(
                                    (message, error) -> context.getSource().sendSystemMessage(Component.literal(message)),
                                    OffsetLogger.LogLevel.INFO);

                            // One ERROR line becomes one red failure message, plus a second red
                            // one naming the throwable when there is one; the Mods test with a
                            // blocked folder expects exactly these two.
                            final OffsetLogger.LogListener errorListener = ScreenshotLocationCommon.LOGGER.addListener(
                                    (message, error) -> {
                                        context.getSource().sendFailure(Component.literal("Error:\n" + message).withStyle(style -> style.withColor(ChatFormatting.RED)));
                                        if (error != null) {
                                            context.getSource().sendFailure(Component.literal("Cause:\n" + error).withStyle(style -> style.withColor(ChatFormatting.RED)));
                                        }
                                    },
                                    OffsetLogger.LogLevel.ERROR);

                            // Runs the full initialization again: it re-reads the config file and
                            // recomputes the screenshot path.
                            try {
                                // The listeners are added before this call so that lines logged
                                // during it reach the sender; added after, they would miss the
                                // whole reload.
                                ScreenshotLocationCommon.initialize();
                            } finally {
                                // Removed afterwards, even when the reload throws, so later log
                                // output no longer reaches this sender.
                                ScreenshotLocationCommon.LOGGER.removeListener(infoListener, OffsetLogger.LogLevel.INFO);
                                ScreenshotLocationCommon.LOGGER.removeListener(errorListener, OffsetLogger.LogLevel.ERROR);
                            }
                            // Returns 1 even when the reload logged errors: failure shows only in
                            // chat, and a later getScreenshotsLocation returns 0 if location
                            // became null.
                            return 1;
                        })
                )
        );
    }

    /**
     * For example, id("icon") gives the identifier "screenshot-location:icon".
     */
    public static Identifier id(final String path) {
        // The namespace always comes from the common MOD_ID, so only the path part varies between
        // identifiers built here.
        return Identifier.fromNamespaceAndPath(ScreenshotLocationCommon.MOD_ID, path);
    }
}
