// Part of the stand-in Bukkit server (not the real host), see StandInServer.
package standin;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * A player's 36 slots (slot 0 is the hand) or a chest's 27.
 */
public class StandInInventory implements PlayerInventory {
	private final ItemStack[] slots;

	StandInInventory(int size) {
		slots = new ItemStack[size];
	}

	public int getSize() {
		return slots.length;
	}

	public ItemStack[] getContents() {
		return slots.clone();
	}

	public boolean contains(int materialId) {
		for (ItemStack item : slots) {
			if (!empty(item) && item.getTypeId() == materialId) {
				return true;
			}
		}
		return false;
	}

	public void remove(int materialId) {
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] != null && slots[i].getTypeId() == materialId) {
				slots[i] = null;
			}
		}
	}

	/**
	 * A slot whose stack was used up to nothing is free, as a real server clears it.
	 */
	static boolean empty(ItemStack item) {
		return item == null || item.getAmount() <= 0;
	}

	/**
	 * Each stack goes into the first free slot; those with no free slot are given back by their index.
	 */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < items.length; i++) {
			int slot = 0;
			while (slot < slots.length && !empty(slots[slot])) {
				slot++;
			}
			if (slot < slots.length) {
				slots[slot] = items[i];
			} else {
				left.put(i, items[i]);
			}
		}
		return left;
	}

	public ItemStack getItemInHand() {
		return empty(slots[0]) ? new ItemStack(Material.AIR) : slots[0];
	}
}
