/*
 * Protects altar signs from block breaks. The shared mystics.Signs map, keyed by "x,y,z,world"
 * strings, records which signs are altars. Breaking a recorded sign takes the destroy permission:
 * with it, effects play, the key is removed and AltarHandler.saveSigns rewrites the file; without
 * it, the break is cancelled. Breaking any other block is cancelled when a recorded sign sits one
 * block away along x or z at the same height, or one or two blocks above it.
 */
package me.alsator.mystics.altars;

import me.alsator.mystics.Mystics;

import org.bukkit.Effect;
import org.bukkit.EntityEffect;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class AltarDestroy implements Listener{
	public Mystics mystics;
	public AltarDestroy(Mystics instance) {
		mystics = instance;
	}
	
	@EventHandler
	public void onAltarBreak(BlockBreakEvent e) {
		
        Block b = e.getBlock();
        int x = b.getX();
        int y = b.getY();
        int y2 = b.getY() + 1;
        int y3 = b.getY() + 2;
        int z = b.getZ();
        int x1 = b.getX() + 1;
        int z1 = b.getZ() + 1;
        int x2 = b.getX() - 1;
        int z2 = b.getZ() - 1;

		// Each key must match the stored format exactly, with no spaces; a block at 10,64,-3 in
		// world "world" gives "10,64,-3,world", and cord6 for it is "10,66,-3,world".
		String cord = (x + "," + y + "," + z + "," + e.getBlock().getWorld().getName());
		String cord1 = (x1 + "," + y + "," + z + "," + e.getBlock().getWorld().getName());
		String cord2 = (x2 + "," + y + "," + z + "," + e.getBlock().getWorld().getName());
		String cord3 = (x + "," + y + "," + z1 + "," + e.getBlock().getWorld().getName());
		String cord4 = (x + "," + y + "," + z2 + "," + e.getBlock().getWorld().getName());
		String cord5 = (x + "," + y2 + "," + z + "," + e.getBlock().getWorld().getName());
		String cord6 = (x + "," + y3 + "," + z + "," + e.getBlock().getWorld().getName());
		
		// 63 = sign post, 68 = wall sign
		if(b.getTypeId() == 63 || b.getTypeId() == 68){
			// A sign that is not in Signs is an ordinary sign, so its break goes ahead untouched.
			if(mystics.Signs.containsKey(cord)){
				if(e.getPlayer().hasPermission("mystics.god.altar.destroy")){
					e.getPlayer().playEffect(e.getBlock().getLocation(), Effect.MOBSPAWNER_FLAMES, 0);
					e.getPlayer().getWorld().strikeLightningEffect(e.getBlock().getLocation());
					e.getPlayer().playEffect(EntityEffect.HURT);
					// Removed before saving, because saveSigns writes out only what Signs holds at
					// that moment.
					mystics.Signs.remove(cord);
					mystics.altarhndlr.saveSigns();
				}else{
					e.getPlayer().sendMessage(mystics.msgs.pexerror());
					// Cancelling leaves both the sign and its key in place.
					e.setCancelled(true);
				}
			}
		}else{
			// protect blocks next to or below an altar sign
			if(mystics.Signs.containsKey(cord1) || mystics.Signs.containsKey(cord2) || mystics.Signs.containsKey(cord3) || mystics.Signs.containsKey(cord4) || mystics.Signs.containsKey(cord5) || mystics.Signs.containsKey(cord6)){
				// Only these six cells are checked; a sign further away, or one below the broken
				// block, does not stop the break.
				e.getPlayer().sendMessage(mystics.msgs.alterdestroyerror());
				e.setCancelled(true);
			}
		}
		
	}
	
}
