// Stand-in for offsetutils538's logger (its maker's library, not served): formats with
// String.format, prints, and hands each line to the listeners of its level.
package top.valrorix.offsetutils538.api.log;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.jspecify.annotations.Nullable;

public final class OffsetLogger {
	public enum LogLevel { INFO, ERROR }

	@FunctionalInterface
	public interface LogListener {
		void log(String message, @Nullable Throwable error);
	}

	private final String name;
	private final Map<LogLevel, List<LogListener>> listeners = new EnumMap<>(LogLevel.class);

	private OffsetLogger(final String name) {
		this.name = name;
	}

	public static OffsetLogger create(final String name) {
		return new OffsetLogger(name);
	}

	public void info(final String format, final Object... args) {
		this.log(LogLevel.INFO, null, format, args);
	}

	public void error(final String format, final Object... args) {
		this.log(LogLevel.ERROR, null, format, args);
	}

	public void error(final String format, final Throwable error, final Object... args) {
		this.log(LogLevel.ERROR, error, format, args);
	}

	public LogListener addListener(final LogLevel level, final LogListener listener) {
		this.listeners.computeIfAbsent(level, l -> new ArrayList<>()).add(listener);
		return listener;
	}

	public LogListener addListener(final LogListener listener, final LogLevel level) {
		return this.addListener(level, listener);
	}

	public void removeListener(final LogLevel level, final LogListener listener) {
		this.listeners.getOrDefault(level, new ArrayList<>()).remove(listener);
	}

	public void removeListener(final LogListener listener, final LogLevel level) {
		this.removeListener(level, listener);
	}

	private void log(final LogLevel level, final @Nullable Throwable error, final String format, final Object... args) {
		final String message = String.format(format, args);
		(level == LogLevel.ERROR ? System.err : System.out).printf("[%s/%s] %s%s%n", this.name, level, message, error == null ? "" : ": " + error);
		// A copy, so a listener may remove itself while it is called
		for (final LogListener listener : List.copyOf(this.listeners.getOrDefault(level, List.of()))) {
			listener.log(message, error);
		}
	}
}
