/*
 * Checks what a first start writes and loads, from the config and sacrifice tables to the economy
 * and the commands, and that altars and player data come back after a restart.
 */
package me.alsator.mystics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

/**
 * Start, stop and restart.
 */
class StartTest extends ServerTest {

	@Test
	void firstStartWritesTheFilesAndLoadsEverything() throws Exception {
		assertTrue(data("config.yml").isFile());
		// An empty folder means the config is written first.
		assertEquals("[INFO] [Mystics] did not find a config, making one now.", server.log.get(0));
		assertEquals(6, YamlConfiguration.loadConfiguration(data("SacrificeData.yml")).getStringList("Laivai.Sacrifice.Items").size());
		// The table keys mix item ids, mob names and recipe words, each table keyed as it is read.
		assertEquals(10.0, mystics().itemsl.get(264));
		assertEquals(5.0, mystics().mobsv.get("Blaze"));
		assertEquals(1.0, mystics().mobsl.get("Squid"));
		assertEquals(20.0, mystics().weaponl.get("points"));
		assertEquals(2.0, mystics().wandt.get("266"));
		// The plugin keeps the test server's economy in the static Mystics.economy.
		assertSame(server.economy, Mystics.economy);
		assertTrue(server.log.contains("[INFO] [Mystics] has found the economy StandInEconomy"));
		for (String command : new String[] {"minfo", "mgod", "mcraft"}) {
			assertNotNull(mystics().getCommand(command));
		}
		assertEquals("[INFO] [Mystics] has finished loading! - quillbrook ", server.log.get(server.log.size() - 1));
		// yaml is the storage type in the bundled config.
		assertEquals("yaml", mystics().datatype);

		restart();
		// After the restart, the existing config is found.
		assertEquals("[INFO] [Mystics] found your config, this makes it all much easier!", server.log.get(0));
		assertEquals(6, mystics().itemsi.size());
	}

	@Test
	void altarsAndPlayersSurviveARestart() throws Exception {
		join("Alex", 500, "*");
		altar("Alex", "Laivai", 0);
		// Swearing the oath fills playerGod.
		server.click("Alex", false, 0, 65, 0);
		assertEquals("Laivai", mystics().playerGod.get("Alex"));
		restart();

		// Both the altar and Alex's data are read back after the restart.
		assertTrue(mystics().Signs.containsKey("0,65,0,world"));
		assertEquals("Laivai", mystics().playerGod.get("Alex"));
		assertEquals(0.0, mystics().playerPoints.get("Alex"));
		assertEquals(100.0, mystics().playerMaxPoints.get("Alex"));
		StandInPlayer bob = join("Bob", 100, "mystics.gods.laivai.join");
		// The reloaded altar's chest is protected again.
		assertFalse(server.breakBlock("Bob", 0, 64, 0));
		server.click("Bob", false, 0, 65, 0);
		// The oath works on the reloaded altar too.
		assertEquals("[Mystics] You have changed your allegiance to Laivai", last(bob));
	}
}
