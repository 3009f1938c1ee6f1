// Stand-in for the Bukkit API, so that Mystics builds and runs here: only the members that are called.
// The mobs that the default sacrifice tables name, by the names they use.
package org.bukkit.entity;

public enum EntityType {
	BLAZE("Blaze"), COW("Cow"), GHAST("Ghast"), OCELOT("Ocelot"), PIG_ZOMBIE("PigZombie"), PLAYER(null), SILVERFISH("Silverfish"),
	SPIDER("Spider"), SQUID("Squid"), ZOMBIE("Zombie");

	private final String name;

	EntityType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public static EntityType fromName(String name) {
		for (EntityType type : values()) {
			if (type.name != null && type.name.equalsIgnoreCase(name)) {
				return type;
			}
		}
		return null;
	}
}
