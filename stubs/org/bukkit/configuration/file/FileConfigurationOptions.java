// Stand-in for the Bukkit API, so that Mystics builds and runs here: only the members that are called.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
	private String header;
	private boolean copyHeader;

	public String header() {
		return header;
	}

	public FileConfigurationOptions header(String value) {
		header = value;
		return this;
	}

	public boolean copyHeader() {
		return copyHeader;
	}

	public FileConfigurationOptions copyHeader(boolean value) {
		copyHeader = value;
		return this;
	}
}
