// Stand-in for the Bukkit API, so that Mystics builds and runs here: only the members that are called.
package org.bukkit.plugin;

public class RegisteredServiceProvider<T> {
	private final T provider;

	public RegisteredServiceProvider(Class<T> service, T provider, ServicePriority priority, Plugin plugin) {
		this.provider = provider;
	}

	public T getProvider() {
		return provider;
	}
}
