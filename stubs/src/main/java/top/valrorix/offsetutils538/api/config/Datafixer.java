// Stand-in for offsetutils538's datafixer (its maker's library, not served).
package top.valrorix.offsetutils538.api.config;

import blue.endless.jankson.Jankson;
import blue.endless.jankson.JsonObject;

@FunctionalInterface
public interface Datafixer {
	/** Changes the file's contents in place, one version up. */
	void fix(JsonObject original, Jankson jankson);
}
