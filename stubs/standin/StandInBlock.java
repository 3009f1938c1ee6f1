// Part of the stand-in Bukkit server (not the real host), see StandInServer.
package standin;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.block.Sign;
import org.bukkit.material.MaterialData;

/**
 * One place of the world: its id and data, a sign's four lines, a chest's 27 slots.
 */
public class StandInBlock implements Block {
	private final StandInServer world;
	private final int x, y, z;
	int id;
	byte data;
	String[] lines = {"", "", "", ""};
	StandInInventory chest = new StandInInventory(27);

	StandInBlock(StandInServer world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * A new id drops what the place held before.
	 */
	public void set(int id, int data) {
		this.id = id;
		this.data = (byte) data;
		lines = new String[] {"", "", "", ""};
		chest = new StandInInventory(27);
	}

	/**
	 * A sign post (63) or a wall sign (68).
	 */
	boolean isSign() {
		return id == 63 || id == 68;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	public World getWorld() {
		return world;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public Block getRelative(int modX, int modY, int modZ) {
		return world.getBlockAt(x + modX, y + modY, z + modZ);
	}

	public Block getRelative(BlockFace face) {
		return getRelative(face.getModX(), face.getModY(), face.getModZ());
	}

	public int getTypeId() {
		return id;
	}

	public Material getType() {
		return Material.getMaterial(id);
	}

	public boolean setTypeId(int type) {
		set(type, 0);
		return true;
	}

	public BlockState getState() {
		return new State();
	}

	/**
	 * The block's state, as a sign or as a chest.
	 */
	class State implements Sign, Chest {
		public MaterialData getData() {
			return isSign() ? new org.bukkit.material.Sign(id, data) : new MaterialData(id, data);
		}

		public String getLine(int index) {
			return lines[index];
		}

		public StandInInventory getInventory() {
			return chest;
		}

		public StandInInventory getBlockInventory() {
			return chest;
		}
	}
}
