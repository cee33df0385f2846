/*
 * Works out where the config lives and where screenshots should go, keeping both in static fields.
 * initialize picks the config directory from a JVM property or the platform config directory, then
 * loads the config. It then asks the config for a location string, makes it an absolute path and
 * creates the directories. Any failure along the way logs an error and leaves location null, which
 * the messages report as using the vanilla location. load returns the first ServiceLoader provider
 * found through this class's class loader.
 */
package top.valrorix.screenshotlocation.common;

import dev.dirs.BaseDirectories;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.util.ServiceLoader;

import org.jspecify.annotations.Nullable;

import top.valrorix.offsetutils538.api.config.ConfigHolder;
import top.valrorix.offsetutils538.api.config.ConfigManager;
import top.valrorix.offsetutils538.api.log.OffsetLogger;
import top.valrorix.screenshotlocation.common.config.ModConfig;

@SuppressWarnings({"checkstyle:LineLength", "DataFlowIssue"})
public final class ScreenshotLocationCommon {
    private ScreenshotLocationCommon() {}

    public static final String MOD_ID = "screenshot-location";

    public static final OffsetLogger LOGGER = OffsetLogger.create(MOD_ID);
    public static final ConfigHolder<ModConfig> CONFIG = ConfigHolder.create(ModConfig::new, LOGGER);

    // Read by ModConfig.getConfigDirPath, so it must be assigned before ConfigManager.init runs;
    // it stays null until initialize does so.
    public static @Nullable Path configLocation = null;
    // Null when the feature is disabled or any step failed; otherwise an absolute path whose
    // directories were created by initialize.
    public static @Nullable Path location = null;

    public static void initialize() {
        // The JVM property takes precedence over the platform config directory; a relative value
        // is resolved against the working directory by toAbsolutePath.
        final String pathString = System.getProperty("top.valrorix.screenshotlocation.configPath");

        if (pathString != null) {
            configLocation = Path.of(pathString).toAbsolutePath();
        } else {
            configLocation = Path.of(BaseDirectories.get().configDir).resolve(MOD_ID).toAbsolutePath();
        }

        LOGGER.info("Using directory '%s' for Screenshot Location config", configLocation.toString());

        // Must run after configLocation is set, because the config reports its directory from that
        // field.
        ConfigManager.init(CONFIG);

        if (!CONFIG.get().enabled) {
            LOGGER.info("Screenshot Location not enabled, vanilla screenshot location will be used.");
            // Reset explicitly so that calling initialize again cannot keep a path from an earlier
            // call.
            location = null;
            return;
        }

        final String locationString = CONFIG.get().parseLocation();

        if (locationString == null) {
            LOGGER.error("Failed to parse location, vanilla screenshot location will be used.");
            location = null;
            return;
        }

        try {
            location = Path.of(locationString).toAbsolutePath();
        } catch (InvalidPathException e) {
            LOGGER.error("Path '%s' is invalid, vanilla screenshot location will be used.", e, locationString);
            location = null;
            return;
        }

        try {
            // Succeeds if the directory already exists, but throws if a regular file occupies the
            // path.
            Files.createDirectories(location);
        } catch (IOException e) {
            LOGGER.error("Failed to create folder at '%s', vanilla screenshot location will be used.", e, locationString);
            location = null;
            return;
        }

        LOGGER.info("Screenshot Location enabled, screenshots will be saved to '%s'.", location);
    }

    /**
     * Loads a service of the specified type using the Java {@link ServiceLoader} mechanism.
     *
     * @param clazz The class of the service to load
     * @param <T>   The type of the service
     * @return An instance of the service implementation
     * @throws RuntimeException If the service cannot be loaded
     */
    public static <T> T load(final Class<T> clazz) {
        LOGGER.info("Loading service for: %s", clazz);

        // If no provider is registered, findFirst is empty and a RuntimeException is thrown.
        return ServiceLoader.load(clazz, ScreenshotLocationCommon.class.getClassLoader())
                .findFirst()
                .orElseThrow(() -> new RuntimeException("Failed to load service for " + clazz.getName()));
    }
}
