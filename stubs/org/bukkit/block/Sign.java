// Stand-in for the Bukkit API, so that Mystics builds and runs here: only the members that are called.
package org.bukkit.block;

public interface Sign extends BlockState {
	String getLine(int index);
}
