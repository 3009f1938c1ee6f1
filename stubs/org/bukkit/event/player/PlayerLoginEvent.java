// Stand-in for the Bukkit API, so that Mystics builds and runs here: only the members that are called.
package org.bukkit.event.player;

import java.net.InetAddress;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerLoginEvent extends Event {
	private final Player player;

	public PlayerLoginEvent(Player player, String hostname, InetAddress address) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}
}
