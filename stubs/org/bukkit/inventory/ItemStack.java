// Stand-in for the Bukkit API, so that Mystics builds and runs here: only the members that are called.
package org.bukkit.inventory;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class ItemStack {
	private int type;
	private int amount;
	private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<Enchantment, Integer>();

	public ItemStack(Material type) {
		this(type.getId(), 1);
	}

	public ItemStack(int type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public int getTypeId() {
		return type;
	}

	public void setTypeId(int type) {
		this.type = type;
	}

	/**
	 * Only ids listed in this stub's Material resolve; any other id gives null, while Bukkit knows
	 * every block and item id.
	 */
	public Material getType() {
		return Material.getMaterial(type);
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public boolean containsEnchantment(Enchantment ench) {
		return enchantments.containsKey(ench);
	}

	public int getEnchantmentLevel(Enchantment ench) {
		Integer level = enchantments.get(ench);
		return level == null ? 0 : level;
	}

	public void addUnsafeEnchantment(Enchantment ench, int level) {
		enchantments.put(ench, level);
	}

	public Map<Enchantment, Integer> getEnchantments() {
		return Collections.unmodifiableMap(enchantments);
	}
}
