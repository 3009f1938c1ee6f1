// Stand-in for the Bukkit API, so that Mystics builds and runs here: only the members that are called.
package org.bukkit;

public enum ChatColor {
	DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), GOLD('6'), GREEN('a'), YELLOW('e'), MAGIC('k'), BOLD('l'), ITALIC('o');

	public static final char COLOR_CHAR = '\u00A7';
	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public static String stripColor(String input) {
		return input == null ? null : input.replaceAll(COLOR_CHAR + "[0-9a-fk-orA-FK-OR]", "");
	}

	@Override
	public String toString() {
		return new String(new char[] {COLOR_CHAR, code});
	}
}
