// Stand-in for the Bukkit API, so that Mystics builds and runs here: only the members that are called.
package org.bukkit.inventory;

import java.util.HashMap;

public interface Inventory {
	int getSize();

	/**
	 * A new array holding the inventory's own stacks, null for an empty slot.
	 */
	ItemStack[] getContents();

	boolean contains(int materialId);

	void remove(int materialId);

	HashMap<Integer, ItemStack> addItem(ItemStack... items);
}
