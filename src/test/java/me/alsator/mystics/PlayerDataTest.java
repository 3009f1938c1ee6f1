/*
 * Checks that a player's chosen god, points and maximum are written on quit and read back on join,
 * first with YAML files and then with a MySQL table. The MySQL tests open their own connection
 * from the plugin's config values, to read rows directly and to count open connections. Setting
 * mystics().port to 1 makes the plugin's own connections fail. This checks that failed loads and
 * saves leave the stored values in place.
 */
package me.alsator.mystics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

/**
 * Login and logout with YAML files, and the same with MySQL (MariaDB on this machine, see .ci/mariadb).
 */
class PlayerDataTest extends ServerTest {

	@Test
	void yamlPlayerFilesAreWrittenReadAndUpdated() throws Exception {
		// The first join creates the file with defaults: None, 0.0 and 100.0.
		server.join("Alex");
		FileConfiguration file = YamlConfiguration.loadConfiguration(data("Data/Players/Alex.yml"));
		assertEquals("Alex", file.getString("player.name"));
		assertEquals("None", file.getString("player.chosengod"));
		assertEquals(0.0, file.getDouble("player.points"));
		assertEquals(100.0, file.getDouble("player.maxpoints"));
		assertEquals("None", mystics().playerGod.get("Alex"));

		mystics().playerGod.put("Alex", "Vyth");
		mystics().playerPoints.put("Alex", 12.5);
		server.quit("Alex");
		// Quit saves the player and then drops them from all three maps.
		assertFalse(mystics().playerGod.containsKey("Alex") || mystics().playerPoints.containsKey("Alex") || mystics().playerMaxPoints.containsKey("Alex"));
		file = YamlConfiguration.loadConfiguration(data("Data/Players/Alex.yml"));
		assertEquals("Vyth", file.getString("player.chosengod"));
		assertEquals(12.5, file.getDouble("player.points"));

		server.join("Alex");
		// The second join reads the existing file instead of writing defaults.
		assertTrue(server.log.contains("[INFO] [Mystics] has found a player file for Alex."));
		assertEquals("Vyth", mystics().playerGod.get("Alex"));
		assertEquals(12.5, mystics().playerPoints.get("Alex"));
		assertEquals(100.0, mystics().playerMaxPoints.get("Alex"));
	}

	@Test
	void mysqlRowsAreCreatedReadAndUpdated() throws Exception {
		String name = "MysqlTester";
		try (Connection con = mysql()) {

			server.join(name);
			// row returns the god, points and maximum joined by spaces.
			assertEquals("None 0.0 100.0", row(con, name));
			mystics().playerGod.put(name, "Ilys");
			mystics().playerPoints.put(name, 7.5);
			server.quit(name);
			assertEquals("Ilys 7.5 100.0", row(con, name));
			assertFalse(mystics().playerGod.containsKey(name));

			server.join(name);
			assertTrue(server.log.contains("[INFO] [Mystics] has recognised " + name + "."));
			assertEquals("Ilys", mystics().playerGod.get(name));
			assertEquals(7.5, mystics().playerPoints.get(name));
			// With data.type mysql, nothing goes to the YAML files.
			assertFalse(data("Data/Players/" + name + ".yml").exists());

			// A known player's login closes the connection of the insert that failed, too.
			int before = connections(con, Integer.MAX_VALUE);
			// before is a single reading taken at once, since no count exceeds MAX_VALUE; three
			// quit and join rounds follow it.
			for (int i = 0; i < 3; i++) {
				server.quit(name);
				server.join(name);
			}
			// Waits up to five seconds for the count to fall to before; an equal count means no
			// round left a connection open.
			assertEquals(before, connections(con, before));
		}
	}

	@Test
	void mysqlValuesThatCannotBeReadOrSavedAreNotLostNorWrittenOver() throws Exception {
		String name = "MysqlTester";
		try (Connection con = mysql()) {
			server.join(name);
			mystics().playerGod.put(name, "Ilys");
			mystics().playerPoints.put(name, 7.5);
			int port = mystics().port;
			// Port 1 makes each plugin connection attempt fail.
			mystics().port = 1;
			server.quit(name);
			// The failed save is logged as a warning, and it is the last log line.
			assertTrue(server.log.get(server.log.size() - 1).startsWith("[WARNING] [Mystics] could not save " + name));
			server.join(name);
			// After the failed save, joining again still gives 7.5, so the value is not lost.
			assertEquals(7.5, mystics().playerPoints.get(name));
			mystics().port = port;
			server.quit(name);
			// With the right port restored, the next quit writes the values.
			assertEquals("Ilys 7.5 100.0", row(con, name));

			mystics().port = 1;
			server.join(name);
			// A failed load leaves the player out of the maps.
			assertFalse(mystics().playerGod.containsKey(name));
			mystics().port = port;
			server.quit(name);
			// The quit after that failed load does not write defaults over the stored row.
			assertEquals("Ilys 7.5 100.0", row(con, name));
		}
	}

	/**
	 * A connection of the test's own to the bundled config's database, after an empty table and data.type: mysql.
	 */
	private Connection mysql() throws Exception {
		// The bundled config is read while the server still runs with it, before the restart
		// below.
		FileConfiguration config = mystics().getConfig();
		Connection con = DriverManager.getConnection("jdbc:mysql://" + config.getString("data.URL") + ":" + config.getInt("data.port") + "/"
				+ config.getString("data.DBName"), config.getString("data.user"), config.getString("data.pass"));
		// Each test starts with no table.
		con.prepareStatement("DROP TABLE IF EXISTS MysticsPlayers").executeUpdate();
		// config restarts the server, so the plugin starts up with MySQL storage.
		config("data.type", "mysql");
		return con;
	}

	/**
	 * The database's open connections; waits up to five seconds for them to fall to atMost, as those just closed leave.
	 */
	private static int connections(Connection con, int atMost) throws Exception {
		int open;
		int waits = 0;
		do {
			// 100 ms per poll and at most 50 polls, so about five seconds in all.
			Thread.sleep(100);
			ResultSet rs = con.prepareStatement("SHOW STATUS LIKE 'Threads_connected'").executeQuery();
			rs.next();
			// The status row's second column holds the count.
			open = rs.getInt(2);
		} while (open > atMost && ++waits < 50);
		// Returns the last reading, even if it is still above atMost.
		return open;
	}

	private static String row(Connection con, String name) throws Exception {
		PreparedStatement select = con.prepareStatement("SELECT ChosenGod, GodPoints, MaxGodPoints FROM MysticsPlayers WHERE Name=?");
		select.setString(1, name);
		ResultSet rs = select.executeQuery();
		// Fails the test when there is no row for the name.
		assertTrue(rs.next());
		return rs.getString(1) + " " + rs.getDouble(2) + " " + rs.getDouble(3);
	}
}
