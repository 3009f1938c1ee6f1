package me.alsator.mystics;

import java.io.File;
import java.util.Arrays;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.block.SignChangeEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInPlayer;
import standin.StandInServer;

/**
 * Each test starts the plugin in the stand-in server, in a new folder, and stops it at the end.
 */
abstract class ServerTest {

	@TempDir
	File folder;
	StandInServer server;

	@BeforeEach
	void start() throws Exception {
		server = new StandInServer(folder);
	}

	@AfterEach
	void stop() throws Exception {
		server.stop();
	}

	void restart() throws Exception {
		server.stop();
		server = new StandInServer(folder);
	}

	Mystics mystics() {
		return (Mystics) server.plugin;
	}

	File data(String name) {
		return new File(folder, "plugins/Mystics/" + name);
	}

	/**
	 * Changes the data folder's config.yml and starts the server again with it.
	 */
	void config(String path, Object value) throws Exception {
		FileConfiguration config = YamlConfiguration.loadConfiguration(data("config.yml"));
		config.set(path, value);
		config.save(data("config.yml"));
		restart();
	}

	StandInPlayer join(String name, double money, String... nodes) {
		server.player(name).permissions.addAll(Arrays.asList(nodes));
		server.economy.setBalance(name, money);
		return server.join(name);
	}

	/**
	 * The god's TopMaterial at X 65 1 over its BottomMaterial, and NAME's altar sign at X 65 0 facing north.
	 */
	SignChangeEvent altar(String name, String god, int x) {
		server.getBlockAt(x, 65, 1).set(mystics().getConfig().getInt("Gods." + god + ".Altar.TopMaterial"), 0);
		server.getBlockAt(x, 64, 1).set(mystics().getConfig().getInt("Gods." + god + ".Altar.BottomMaterial"), 0);
		return server.sign(name, x, 65, 0, 2, "[Altar]", "", god, "");
	}

	static String last(StandInPlayer player) {
		return player.messages.get(player.messages.size() - 1);
	}
}
