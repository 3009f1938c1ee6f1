// Stand-in for the Bukkit API, so that Mystics builds and runs here: only the members that are called.
package org.bukkit.material;

import org.bukkit.block.BlockFace;

public class Sign extends MaterialData {
	public Sign(int type, byte data) {
		super(type, data);
	}

	/**
	 * A sign post (63) stands on the block below; a wall sign (68) hangs on the block behind it,
	 * its data 2/3/4/5 facing north/south/west/east.
	 */
	public BlockFace getAttachedFace() {
		if (getItemTypeId() != 68) {
			return BlockFace.DOWN;
		}
		switch (getData()) {
		case 2:
			return BlockFace.SOUTH;
		case 3:
			return BlockFace.NORTH;
		case 4:
			return BlockFace.EAST;
		case 5:
			return BlockFace.WEST;
		default:
			return null;
		}
	}
}
