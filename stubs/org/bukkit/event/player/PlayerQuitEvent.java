// Stand-in for the Bukkit API, so that Mystics builds and runs here: only the members that are called.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerQuitEvent extends Event {
	private final Player player;

	public PlayerQuitEvent(Player who, String quitMessage) {
		player = who;
	}

	public Player getPlayer() {
		return player;
	}
}
