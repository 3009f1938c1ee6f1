// Stand-in for the Bukkit API, so that Mystics builds and runs here: only the members that are called.
package org.bukkit.entity;

public interface Entity {
	EntityType getType();
}
