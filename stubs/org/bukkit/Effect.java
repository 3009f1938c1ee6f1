// Stand-in for the Bukkit API, so that Mystics builds and runs here: only the members that are called.
package org.bukkit;

public enum Effect {
	BOW_FIRE, EXTINGUISH, GHAST_SHRIEK, MOBSPAWNER_FLAMES, POTION_BREAK, ZOMBIE_CHEW_WOODEN_DOOR
}
