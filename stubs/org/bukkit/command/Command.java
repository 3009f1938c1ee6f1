// Stand-in for the Bukkit API, so that Mystics builds and runs here: only the members that are called.
package org.bukkit.command;

public abstract class Command {
	private final String name;

	protected Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
