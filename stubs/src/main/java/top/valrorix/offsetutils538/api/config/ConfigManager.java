// Stand-in for offsetutils538's config manager (its maker's library, not served): reads and writes
// the config as a JSON5 file with Jankson.
package top.valrorix.offsetutils538.api.config;

import blue.endless.jankson.Jankson;
import blue.endless.jankson.JsonObject;
import blue.endless.jankson.JsonPrimitive;
import blue.endless.jankson.api.SyntaxError;
import blue.endless.jankson.impl.POJODeserializer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public final class ConfigManager {
	private static final String VERSION_KEY = "configVersion";

	private ConfigManager() {}

	/**
	 * Re-reads the file into a fresh config, bringing an older file up to the current version, and
	 * writes it back; a missing file is written with the defaults. A file that cannot be read keeps
	 * the defaults and is left as it is.
	 */
	public static <T extends Config> void init(final ConfigHolder<T> holder) {
		final T config = holder.factory.get();
		holder.config = config;
		final Jankson jankson = Jankson.builder().build();
		final Path file = config.getConfigDirPath().resolve(config.getId() + ".json5");

		try {
			if (Files.exists(file)) {
				final JsonObject json = jankson.load(file.toFile());
				for (int version = json.getInt(VERSION_KEY, 0); version < config.getConfigVersion(); version++) {
					config.getDatafixers()[version].fix(json, jankson);
				}
				POJODeserializer.unpackObject(config, json);
			}

			final JsonObject out = (JsonObject) jankson.toJson(config);
			out.put(VERSION_KEY, new JsonPrimitive(config.getConfigVersion()), "Version of this file's layout. Do not change.");
			Files.createDirectories(file.getParent());
			Files.writeString(file, out.toJson(true, true));
		} catch (IOException | SyntaxError e) {
			holder.logger.error("Failed to load config '%s', defaults will be used.", e, file);
		}
	}
}
