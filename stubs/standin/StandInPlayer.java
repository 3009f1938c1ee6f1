// Part of the stand-in Bukkit server (not the real host), see StandInServer.
package standin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.EntityEffect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class StandInPlayer implements Player {
	/**
	 * Each line sent to the player, without colour codes.
	 */
	public final List<String> messages = new ArrayList<String>();
	public final Set<String> permissions = new HashSet<String>();
	private final StandInServer server;
	private final String name;
	private final StandInInventory inventory = new StandInInventory(36);
	private int level;

	StandInPlayer(StandInServer server, String name) {
		this.server = server;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		String line = ChatColor.stripColor(message);
		messages.add(line);
		System.out.println("[" + name + "] " + line);
	}

	public boolean hasPermission(String node) {
		return permissions.contains("*") || permissions.contains(node);
	}

	public EntityType getType() {
		return EntityType.PLAYER;
	}

	public Player getKiller() {
		// Always null, unlike Bukkit, which gives the player who last killed this one.
		return null;
	}

	public World getWorld() {
		return server;
	}

	public Location getLocation() {
		// A fixed spot, unlike Bukkit, which gives where the player really stands.
		return new Location(server, 0, 64, 0);
	}

	public StandInInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	// Effects are only seen by players' clients, which this host has none of.

	public void playEffect(Location loc, Effect effect, int data) {
	}

	public void playEffect(EntityEffect type) {
	}
}
