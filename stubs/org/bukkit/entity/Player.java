// Stand-in for the Bukkit API, so that Mystics builds and runs here: only the members that are called.
package org.bukkit.entity;

import org.bukkit.Effect;
import org.bukkit.EntityEffect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends LivingEntity, CommandSender {
	World getWorld();

	Location getLocation();

	PlayerInventory getInventory();

	ItemStack getItemInHand();

	int getLevel();

	void setLevel(int level);

	void playEffect(Location loc, Effect effect, int data);

	void playEffect(EntityEffect type);
}
