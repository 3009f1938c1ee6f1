/*
 * Drives altar creation and protection through the test server. Each test joins a player with a
 * balance and permission nodes, then calls altar to place the god's materials and the sign. It
 * then checks the rewritten sign lines, the blocks built under the sign, the balance, the Signs
 * map and Data/altars.yml. Altars are keyed as "x,65,0,world" and placed ten apart on x, so their
 * builds do not overlap.
 */
package me.alsator.mystics;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.ChatColor;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.block.SignChangeEvent;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

/**
 * Altar creation and altar protection.
 */
class AltarTest extends ServerTest {

	/**
	 * Numeric type id of the block, compared below against literal ids and config values.
	 */
	private int id(int x, int y, int z) {
		return server.getBlockAt(x, y, z).getTypeId();
	}

	/**
	 * Sign text with colour codes stripped, so checks compare plain text; index 0 is the top line.
	 */
	private String line(int x, int y, int z, int index) {
		return ChatColor.stripColor(((Sign) server.getBlockAt(x, y, z).getState()).getLine(index));
	}

	@Test
	void laivaiAltarIsBuiltChargedAndSaved() {
		StandInPlayer alex = join("Alex", 150, "mystics.god.laivai.create");
		// The sign goes at (0,65,0), and altar puts the god's two materials behind it at z 1.
		SignChangeEvent event = altar("Alex", "Laivai", 0);

		assertFalse(event.isCancelled());
		assertEquals("[Mystics] Altar created! Right click to swear your oath to them!", last(alex));
		// 150 minus the altar's charge of 100 leaves 50.
		assertEquals(50.0, server.economy.getBalance("Alex"));
		assertEquals("Mystics", line(0, 65, 0, 0));
		// The plugin pads its sign lines with spaces, so they are compared untrimmed.
		assertEquals(" Altar to:  ", line(0, 65, 0, 1));
		assertEquals("   Laivai   ", line(0, 65, 0, 2));
		// The build goes down from the sign: 54 under it at y 64, 80 at y 63, and 22 on all four
		// sides of that y 63 block.
		assertEquals(54, id(0, 64, 0));
		assertEquals(80, id(0, 63, 0));
		assertArrayEquals(new int[] {22, 22, 22, 22}, new int[] {id(1, 63, 0), id(-1, 63, 0), id(0, 63, 1), id(0, 63, -1)});
		// This block sits above the top material at (0,66,1); eachGodBuildsItsOwnAltar shows its
		// id depends on the god.
		assertEquals(50, id(0, 66, 1));
		assertTrue(YamlConfiguration.loadConfiguration(data("Data/altars.yml")).getKeys(false).contains("0,65,0,world"));
	}

	@Test
	void eachGodBuildsItsOwnAltar() {
		// "*" passes every create check, and 1000 pays for four altars at 100 each, leaving 600.
		join("Alex", 1000, "*");
		String[] gods = {"Laivai", "Ilys", "Vyth", "Tolyro"};
		int[] torches = {50, 50, 76, 50};
		for (int i = 0; i < gods.length; i++) {
			int x = 10 * i;
			altar("Alex", gods[i], x);
			assertEquals(gods[i], line(x, 65, 0, 2).trim());
			// The base and casing ids are read from the god's config section, so this check
			// follows config changes.
			assertEquals(mystics().getConfig().getInt("Gods." + gods[i] + ".Altar.BaseMaterial"), id(x, 63, 0));
			assertEquals(mystics().getConfig().getInt("Gods." + gods[i] + ".Altar.CasingMaterial"), id(x + 1, 63, 0));
			assertEquals(torches[i], id(x, 66, 1));
			assertTrue(mystics().Signs.containsKey(x + ",65,0,world"));
		}
		assertEquals(600.0, server.economy.getBalance("Alex"));
	}

	@Test
	void altarErrors() {
		// 99 is one short of the 100 charge, and only the Ilys create node is given.
		StandInPlayer alex = join("Alex", 99, "mystics.god.ilys.create");
		assertTrue(altar("Alex", "Laivai", 0).isCancelled());
		assertEquals("[Mystics] Insufficient Permissions!", last(alex));
		// A refused sign is left blank, because the event is cancelled.
		assertEquals("", line(0, 65, 0, 0));

		// Only one block is set behind this sign, not both materials that altar places, so the
		// materials check fails and the sign keeps its typed text.
		server.getBlockAt(10, 65, 1).set(17, 0);
		server.sign("Alex", 10, 65, 0, 2, "[Altar]", "", "Ilys", "");
		assertEquals("[Mystics] Insufficient Materials! Needed: LOG and GRASS", last(alex));
		assertEquals("[Altar]", line(10, 65, 0, 0));

		// Here the materials are present but the funds are short, so nothing is charged and no
		// block is built under the sign.
		assertTrue(altar("Alex", "Ilys", 20).isCancelled());
		assertEquals("[Mystics] Insufficient Funds! Needed: 100.0", last(alex));
		assertEquals(99.0, server.economy.getBalance("Alex"));
		assertEquals(0, id(20, 64, 0));

		// Zeus is not a configured god: the sign is rewritten to an error instead of being
		// cancelled, and no altar is registered.
		altar("Alex", "Zeus", 30);
		assertEquals("[Mystics] has never heard of this God!", last(alex));
		assertEquals("!Error!", line(30, 65, 0, 1));
		assertEquals("Invalid Name", line(30, 65, 0, 2));
		assertTrue(mystics().Signs.isEmpty());
	}

	@Test
	void withTheEconomyOffAnAltarIsFree() throws Exception {
		// config restarts the server, so the player must join after it.
		config("Defaults.EnableEconomy", false);
		join("Alex", 0, "mystics.god.vyth.create");
		altar("Alex", "Vyth", 0);
		assertTrue(mystics().Signs.containsKey("0,65,0,world"));
		// A balance of 0 is neither refused nor charged.
		assertEquals(0.0, server.economy.getBalance("Alex"));
	}

	@Test
	void altarBlocksAreProtectedAndTheSignNeedsThePermission() {
		StandInPlayer alex = join("Alex", 100, "mystics.god.tolyro.create");
		altar("Alex", "Tolyro", 0);
		// The top material, the block under the sign and the base below it each refuse to break.
		for (int[] xyz : new int[][] {{0, 65, 1}, {0, 64, 0}, {0, 63, 0}}) {
			assertFalse(server.breakBlock("Alex", xyz[0], xyz[1], xyz[2]));
			assertEquals("[Mystics] This block belongs to an Altar and cannot be destroyed.", last(alex));
		}
		assertTrue(server.breakBlock("Alex", 5, 65, 5));

		// The sign needs its own destroy node, and a refused break keeps the altar registered.
		assertFalse(server.breakBlock("Alex", 0, 65, 0));
		assertEquals("[Mystics] Insufficient Permissions!", last(alex));
		assertTrue(mystics().Signs.containsKey("0,65,0,world"));

		alex.permissions.add("mystics.god.altar.destroy");
		assertTrue(server.breakBlock("Alex", 0, 65, 0));
		assertTrue(mystics().Signs.isEmpty());
		assertFalse(YamlConfiguration.loadConfiguration(data("Data/altars.yml")).getKeys(false).contains("0,65,0,world"));
		// Once the altar is gone, its blocks are no longer protected.
		assertTrue(server.breakBlock("Alex", 0, 64, 0));
	}
}
