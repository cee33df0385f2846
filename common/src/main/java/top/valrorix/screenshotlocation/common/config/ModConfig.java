/*
 * Holds the user-editable settings and turns the chosen profile's template into a location string.
 * parseLocation takes the profile name from a JVM property or defaultProfile, then replaces each
 * ${...} expression in its template using parseExpression. That method resolves an env: variable,
 * a jvm: property or a UserDirectories field name. An unresolvable expression becomes the literal
 * text "null" instead of failing, so only an undefined profile makes parseLocation return null.
 * The Config methods give the config library a version, an id and a directory, the last taken from
 * ScreenshotLocationCommon.configLocation.
 */
package top.valrorix.screenshotlocation.common.config;

import blue.endless.jankson.Comment;

import dev.dirs.UserDirectories;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jspecify.annotations.Nullable;

import top.valrorix.offsetutils538.api.config.Config;
import top.valrorix.offsetutils538.api.config.Datafixer;
import top.valrorix.screenshotlocation.common.ScreenshotLocationCommon;

@SuppressWarnings("checkstyle:VisibilityModifier")
public final class ModConfig implements Config {
    /**
     * Group 1 is the text between "${" and the first "}", e.g. "${env:INST_NAME}" gives
     * "env:INST_NAME"; an empty "${}" does not match and stays literal.
     */
    private static final Pattern EXPRESSION_PATTERN = Pattern.compile("\\$\\{([^}]+)}");

    @Comment("Enables screenshot-location. Default: false")
    public boolean enabled = false;

    @Comment("Selects the profile to use by default. This may be overwritten by the \"top.valrorix.screenshotlocation.profile\" JVM property. Default: \"main\"")
    public String defaultProfile = "main";

    @Comment("Map of available profiles. \"${fieldName} can be used for accessing user directories from https://codeberg.org/dirs/directories-jvm/src/branch/main#userdirectories , \"${env:ENV_VAR_NAME}\" can be used for accessing environment variables and \"${jvm:property.name}\" for accessing jvm properties. Default: \"main\" : \"${pictureDir}/Screenshots/Minecraft/${env:INST_NAME}\", \"dev\" : \"${pictureDir}/Screenshots/Minecraft/Dev/${jvm:example.projectName}\"")
    public Map<String, String> profiles = new HashMap<>(Map.of(
            "main", "${pictureDir}/Screenshots/Minecraft/${env:INST_NAME}",
            "dev", "${pictureDir}/Screenshots/Minecraft/Dev/${jvm:example.projectName}"
    ));

    @Override
    public Datafixer[] getDatafixers() {
        // A single fixer that changes nothing, paired with config version 1.
        return new Datafixer[]{
                (original, jankson) -> {
                    // Nothing to migrate
                }
        };
    }

    @Override
    public int getConfigVersion() {
        return 1;
    }

    @Override
    public Path getConfigDirPath() {
        return ScreenshotLocationCommon.configLocation;
    }

    @Override
    public String getId() {
        return "main";
    }

    public @Nullable String parseLocation() {
        // The JVM property overrides defaultProfile whenever it is set.
        String profile = System.getProperty("top.valrorix.screenshotlocation.profile");
        if (profile == null) {
            profile = this.defaultProfile;
        }

        ScreenshotLocationCommon.LOGGER.info("Using profile '%s' for screenshots", profile);
        if (!this.profiles.containsKey(profile)) {
            ScreenshotLocationCommon.LOGGER.error("Profile '%s' not defined!", profile);
            return null;
        }

        final Matcher matcher = EXPRESSION_PATTERN.matcher(this.profiles.get(profile));

        final StringBuilder output = new StringBuilder();

        while (matcher.find()) {
            // quoteReplacement stops "$" or "\" in a resolved value from being read as group
            // references. With pictureDir "/p" and INST_NAME "Test", the main template becomes
            // "/p/Screenshots/Minecraft/Test".
            matcher.appendReplacement(output, Matcher.quoteReplacement(parseExpression(matcher.group(1))));
        }

        // Copies the text after the last match; a template with no expressions comes back
        // unchanged.
        matcher.appendTail(output);

        return output.toString();
    }

    private static String parseExpression(final String expr) {
        if (expr.startsWith("env:")) {
            // substring(4) drops the "env:" prefix, leaving the variable name.
            final String varName = expr.substring(4);
            final String result = System.getenv(varName);

            if (result != null) {
                return result;
            }

            ScreenshotLocationCommon.LOGGER.error("Environment variable '%s' doesn't exist!", varName);
            // The literal "null" ends up as a path segment, so the location still resolves.
            return "null";
        }

        if (expr.startsWith("jvm:")) {
            final String propName = expr.substring(4);
            final String result = System.getProperty(propName);

            if (result != null) {
                return result;
            }

            ScreenshotLocationCommon.LOGGER.error("JVM property '%s' doesn't exist!", propName);
            return "null";
        }

        // Any expression without an env: or jvm: prefix is taken as a field name such as
        // "pictureDir"; an unknown name throws NoSuchFieldException and also becomes "null".
        try {
            // Look up the user directory by its field name on UserDirectories
            final Field field = UserDirectories.class.getDeclaredField(expr);
            // A directory this platform lacks (null) becomes "null", as a missing variable does
            return String.valueOf(field.get(UserDirectories.get()));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            ScreenshotLocationCommon.LOGGER.error("User directory '%s' not found!", e, expr);
            return "null";
        }
    }
}
