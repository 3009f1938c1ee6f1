// Stand-in for the Bukkit API, so that Mystics builds and runs here: only the members that are called.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public interface Block {
	int getX();

	int getY();

	int getZ();

	World getWorld();

	Location getLocation();

	Block getRelative(int modX, int modY, int modZ);

	Block getRelative(BlockFace face);

	int getTypeId();

	Material getType();

	boolean setTypeId(int type);

	BlockState getState();
}
