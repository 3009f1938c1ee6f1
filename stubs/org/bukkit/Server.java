// Stand-in for the Bukkit API, so that Mystics builds and runs here: only the members that are called.
package org.bukkit;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;

public interface Server {
	PluginManager getPluginManager();

	ServicesManager getServicesManager();

	Player getPlayer(String name);

	PluginCommand getPluginCommand(String name);
}
