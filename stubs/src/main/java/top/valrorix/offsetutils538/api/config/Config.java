// Stand-in for offsetutils538's config type (its maker's library, not served): what ConfigManager
// needs to find, version and fix a config file.
package top.valrorix.offsetutils538.api.config;

import java.nio.file.Path;

public interface Config {
	/** Datafixer i turns a file of version i into one of version i + 1. */
	Datafixer[] getDatafixers();

	int getConfigVersion();

	Path getConfigDirPath();

	/** The file is {@code <getConfigDirPath()>/<getId()>.json5}. */
	String getId();
}
