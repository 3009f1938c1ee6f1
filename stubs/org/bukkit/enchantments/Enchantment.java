// Stand-in for the Bukkit API, so that Mystics builds and runs here: only the members that are called.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

public abstract class Enchantment {
	private static final Map<String, Enchantment> byName = new HashMap<String, Enchantment>();

	public static final Enchantment DAMAGE_ALL = new Enchantment("DAMAGE_ALL") {};
	public static final Enchantment KNOCKBACK = new Enchantment("KNOCKBACK") {};
	public static final Enchantment FIRE_ASPECT = new Enchantment("FIRE_ASPECT") {};
	public static final Enchantment LOOT_BONUS_MOBS = new Enchantment("LOOT_BONUS_MOBS") {};
	public static final Enchantment DURABILITY = new Enchantment("DURABILITY") {};

	private final String name;

	private Enchantment(String name) {
		this.name = name;
		byName.put(name, this);
	}

	public String getName() {
		return name;
	}

	public static Enchantment getByName(String name) {
		return byName.get(name);
	}
}
