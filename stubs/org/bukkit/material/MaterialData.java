// Stand-in for the Bukkit API, so that Mystics builds and runs here: only the members that are called.
package org.bukkit.material;

public class MaterialData {
	private final int type;
	private final byte data;

	public MaterialData(int type, byte data) {
		this.type = type;
		this.data = data;
	}

	public int getItemTypeId() {
		return type;
	}

	public byte getData() {
		return data;
	}
}
