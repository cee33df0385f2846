// Stand-in for Fabric API's event (not served): listeners in the order they registered, called
// together through the invoker.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class Event<T> {
	private final List<T> listeners = new ArrayList<>();
	private final Function<List<T>, T> invokerFactory;

	public Event(final Function<List<T>, T> invokerFactory) {
		this.invokerFactory = invokerFactory;
	}

	public void register(final T listener) {
		this.listeners.add(listener);
	}

	public T invoker() {
		return this.invokerFactory.apply(List.copyOf(this.listeners));
	}
}
