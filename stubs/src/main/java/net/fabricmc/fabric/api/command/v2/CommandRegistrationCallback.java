// Stand-in for Fabric API's command registration event (not served). The registry access and the
// environment are left untyped: the mod passes only the dispatcher on.
package net.fabricmc.fabric.api.command.v2;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.commands.CommandSourceStack;

import org.jspecify.annotations.Nullable;

@FunctionalInterface
public interface CommandRegistrationCallback {
	Event<CommandRegistrationCallback> EVENT = new Event<>(listeners -> (dispatcher, registryAccess, environment) -> {
		for (final CommandRegistrationCallback listener : listeners) {
			listener.register(dispatcher, registryAccess, environment);
		}
	});

	void register(CommandDispatcher<CommandSourceStack> dispatcher, @Nullable Object registryAccess, @Nullable Object environment);
}
