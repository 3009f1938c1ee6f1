// Stand-in for the Bukkit API, so that Mystics builds and runs here: only the members that are called.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.entity.LightningStrike;

public interface World {
	String getName();

	Block getBlockAt(int x, int y, int z);

	LightningStrike strikeLightningEffect(Location loc);
}
