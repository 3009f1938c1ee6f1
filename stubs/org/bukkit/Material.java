// Stand-in for the Bukkit API, so that Mystics builds and runs here: only the members that are called.
// The old numeric ids: each one that the code, config.yml and the default sacrifice tables name.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), GRASS(2), DIRT(3), COBBLESTONE(4), LOG(17), LAPIS_BLOCK(22), BROWN_MUSHROOM(39), IRON_BLOCK(42),
	OBSIDIAN(49), TORCH(50), CHEST(54), SIGN_POST(63), WALL_SIGN(68), REDSTONE_TORCH_ON(76), ICE(79), SNOW_BLOCK(80),
	CACTUS(81), PUMPKIN(86), NETHERRACK(87), SOUL_SAND(88), NETHER_BRICK(112), COAL(263), DIAMOND(264), IRON_INGOT(265),
	GOLD_INGOT(266), IRON_SWORD(267), STONE_SWORD(272), DIAMOND_SWORD(276), STICK(280), GOLD_SWORD(283), SEEDS(295),
	WATER_BUCKET(326), LAVA_BUCKET(327), REDSTONE(331), SNOW_BALL(332), CLAY_BALL(337), SUGAR_CANE(338), SLIME_BALL(341),
	GLOWSTONE_DUST(348), RAW_FISH(349), BLAZE_ROD(369), GHAST_TEAR(370), EYE_OF_ENDER(381), EMERALD(388);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
