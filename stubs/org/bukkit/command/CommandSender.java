// Stand-in for the Bukkit API, so that Mystics builds and runs here: only the members that are called.
package org.bukkit.command;

public interface CommandSender {
	String getName();

	void sendMessage(String message);

	boolean hasPermission(String name);
}
