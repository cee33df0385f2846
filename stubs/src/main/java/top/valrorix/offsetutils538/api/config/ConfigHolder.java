// Stand-in for offsetutils538's config holder (its maker's library, not served): the current
// config, replaced by each ConfigManager.init.
package top.valrorix.offsetutils538.api.config;

import java.util.function.Supplier;

import top.valrorix.offsetutils538.api.log.OffsetLogger;

public final class ConfigHolder<T extends Config> {
	final Supplier<T> factory;
	final OffsetLogger logger;
	T config;

	private ConfigHolder(final Supplier<T> factory, final OffsetLogger logger) {
		this.factory = factory;
		this.logger = logger;
		this.config = factory.get();
	}

	public static <T extends Config> ConfigHolder<T> create(final Supplier<T> factory, final OffsetLogger logger) {
		return new ConfigHolder<>(factory, logger);
	}

	public T get() {
		return this.config;
	}
}
