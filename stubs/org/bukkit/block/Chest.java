// Stand-in for the Bukkit API, so that Mystics builds and runs here: only the members that are called.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public interface Chest extends BlockState {
	Inventory getInventory();

	Inventory getBlockInventory();
}
