// Stand-in for the Bukkit API, so that Mystics builds and runs here: only the members that are called.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {
	private CommandExecutor executor;

	// Protected on a real server, where only the host makes commands; the stand-in host lives in another package.
	public PluginCommand(String name, Plugin owner) {
		super(name);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		return executor != null && executor.onCommand(sender, this, commandLabel, args);
	}
}
