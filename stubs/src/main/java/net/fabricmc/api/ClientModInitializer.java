// Stand-in for Fabric Loader's client entrypoint (not served).
package net.fabricmc.api;

@FunctionalInterface
public interface ClientModInitializer {
	void onInitializeClient();
}
