/*
 * Covers the three ways a player serves a god. A right click on an altar sign swears an oath. A
 * left click on the block under the sign sacrifices a chest's contents. Killing a mob while
 * holding the god's weapon also counts. worshipper builds an altar and swears to it with every
 * permission, then each test sets points or inventories directly and checks points, balance and
 * messages. In these tests, gains stop at the 100.0 maximum.
 */
package me.alsator.mystics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.block.Chest;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

/**
 * Dedication, item sacrifice, holy mob kill.
 */
class WorshipTest extends ServerTest {

	/**
	 * "*" passes every permission check here, and 1000 pays for the altar and the oath.
	 */
	private StandInPlayer worshipper(String name, String god, int x) {
		StandInPlayer player = join(name, 1000, "*");
		altar(name, god, x);
		// The false flag makes this a right click, which swears the oath.
		server.click(name, false, x, 65, 0);
		return player;
	}

	private Inventory chest(int x) {
		// The chest under the sign, at y 64.
		return ((Chest) server.getBlockAt(x, 64, 0).getState()).getInventory();
	}

	private static ItemStack weapon(int id, Enchantment enchantment, int level) {
		ItemStack item = new ItemStack(id, 1);
		// Unsafe, so any level can be set regardless of the usual limits.
		item.addUnsafeEnchantment(enchantment, level);
		return item;
	}

	@Test
	void dedicationSwitchesGodChargesAndResetsPoints() {
		// 150 pays the 100 altar and the 50 oath, leaving 0.
		StandInPlayer alex = join("Alex", 150, "mystics.god.laivai.create", "mystics.gods.laivai.join");
		altar("Alex", "Laivai", 0);
		mystics().playerPoints.put("Alex", 30.0);
		mystics().playerMaxPoints.put("Alex", 300.0);
		// A successful oath does not cancel the click.
		assertFalse(server.click("Alex", false, 0, 65, 0).isCancelled());
		assertEquals("[Mystics] You have changed your allegiance to Laivai", last(alex));
		assertEquals("Laivai", mystics().playerGod.get("Alex"));
		assertEquals(0.0, server.economy.getBalance("Alex"));
		assertEquals(0.0, mystics().playerPoints.get("Alex"));
		// ResetOnChange is on by default, so points go back to 0 and the maximum to 100, whatever
		// they were before.
		assertEquals(100.0, mystics().playerMaxPoints.get("Alex"));
	}

	@Test
	void dedicationErrors() {
		StandInPlayer alex = join("Alex", 200, "mystics.god.laivai.create", "mystics.god.ilys.create", "mystics.gods.ilys.join");
		altar("Alex", "Laivai", 0);
		altar("Alex", "Ilys", 10);
		// The two altars cost 200, leaving 0; 49 is one short of the 50 oath.
		server.economy.setBalance("Alex", 49);
		assertTrue(server.click("Alex", false, 10, 65, 0).isCancelled());
		assertEquals("[Mystics] Insufficient Funds! Needed: 50.0", last(alex));
		assertEquals(49.0, server.economy.getBalance("Alex"));
		assertEquals("None", mystics().playerGod.get("Alex"));

		// Alex may create a Laivai altar but has no join node for it.
		server.click("Alex", false, 0, 65, 0);
		assertEquals("[Mystics] Insufficient Permissions!", last(alex));

		server.economy.setBalance("Alex", 50);
		server.click("Alex", false, 10, 65, 0);
		// The first click swears for 50; the second is refused and charges nothing.
		assertTrue(server.click("Alex", false, 10, 65, 0).isCancelled());
		assertEquals("[Mystics] You already worship this God!", last(alex));
		assertEquals(0.0, server.economy.getBalance("Alex"));

		int messages = alex.messages.size();
		// A sign whose first line is not [Altar] is no altar, so clicking it sends nothing.
		server.sign("Alex", 20, 65, 0, 2, "Laivai", "", "Laivai", "");
		server.click("Alex", false, 20, 65, 0);
		assertEquals(messages, alex.messages.size());
	}

	@Test
	void withoutResetOnChangePointsCarryOver() throws Exception {
		config("Defaults.ResetOnChange", false);
		worshipper("Alex", "Laivai", 0);
		mystics().playerPoints.put("Alex", 30.0);
		altar("Alex", "Vyth", 10);
		server.click("Alex", false, 10, 65, 0);
		assertEquals("Vyth", mystics().playerGod.get("Alex"));
		// Points carry over when ResetOnChange is false.
		assertEquals(30.0, mystics().playerPoints.get("Alex"));
	}

	@Test
	void sacrificedItemsBecomePointsUpToTheMaximum() {
		StandInPlayer alex = worshipper("Alex", "Laivai", 0);
		chest(0).addItem(new ItemStack(264, 3), new ItemStack(332, 3), new ItemStack(264, 1));
		// true makes this a left click on the chest, and the sacrifice cancels it.
		assertTrue(server.click("Alex", true, 0, 64, 0).isCancelled());
		// 4 of 264 at 10 each give 40, and the 3 of 332 give 0.6.
		assertEquals(40.6, mystics().playerPoints.get("Alex"));
		// The same item id is summed across stacks in the message.
		assertEquals("[Mystics] You sacrificed 4 diamond, 3 snow ball to Laivai and got 40.6 GodPoints for it.", last(alex));
		// The whole chest is emptied.
		assertNull(chest(0).getContents()[0]);
		assertFalse(chest(0).contains(332));

		chest(0).addItem(new ItemStack(264, 6));
		server.click("Alex", true, 0, 64, 0);
		// 6 more of 264 would give 40.6 + 60 = 100.6, which is capped at 100.0.
		assertEquals(100.0, mystics().playerPoints.get("Alex"));
		assertTrue(alex.messages.contains("[Mystics] God Points fully charged!"));
	}

	@Test
	void sacrificeErrors() {
		StandInPlayer alex = worshipper("Alex", "Laivai", 0);
		altar("Alex", "Vyth", 10);
		chest(10).addItem(new ItemStack(264, 1));
		assertTrue(server.click("Alex", true, 10, 64, 0).isCancelled());
		// Only the god the player worships takes sacrifices.
		assertEquals("[Mystics] You do not worship this God!", last(alex));

		chest(0).addItem(new ItemStack(264, 2), new ItemStack(1, 1));
		assertTrue(server.click("Alex", true, 0, 64, 0).isCancelled());
		// One item that is not in the table (id 1) refuses the whole chest, and nothing is taken.
		assertEquals("[Mystics] Un-holy items found in the chest. Remove them!", last(alex));
		assertEquals(2, chest(0).getContents()[0].getAmount());
		assertEquals(0.0, mystics().playerPoints.get("Alex"));
		StandInPlayer bob = join("Bob", 1000, "*");
		server.click("Bob", false, 10, 65, 0);
		assertTrue(server.click("Bob", true, 10, 64, 0).isCancelled());
		// Vyth's chest still holds the 264 left from above, which Vyth's table does not list.
		assertEquals("[Mystics] Un-holy items found in the chest. Remove them!", last(bob));

		chest(0).remove(264);
		chest(0).remove(1);
		server.click("Alex", true, 0, 64, 0);
		// With its items removed, the chest is reported empty.
		assertEquals("[Mystics] This sacrificial chest is empty!", last(alex));

		alex.permissions.clear();
		chest(0).addItem(new ItemStack(264, 2));
		// Without permission, the click is not cancelled and gives no points.
		assertFalse(server.click("Alex", true, 0, 64, 0).isCancelled());
		assertEquals(0.0, mystics().playerPoints.get("Alex"));
	}

	@Test
	void holyMobKillWithTheHolyWeaponAddsPoints() {
		StandInPlayer alex = worshipper("Alex", "Laivai", 0);
		alex.getInventory().addItem(weapon(276, Enchantment.DAMAGE_ALL, 5));
		server.kill("Alex", EntityType.SQUID);
		assertEquals("[Mystics] You have slain a holy mob with a sacrificial tool and earned GodPoints!", last(alex));
		// A squid gives 1.0, then a silverfish 0.5, for 1.5.
		assertEquals(1.0, mystics().playerPoints.get("Alex"));
		server.kill("Alex", EntityType.SILVERFISH);
		assertEquals(1.5, mystics().playerPoints.get("Alex"));

		mystics().playerPoints.put("Alex", 99.5);
		server.kill("Alex", EntityType.SQUID);
		// 99.5 + 1.0 is capped at 100.0.
		assertEquals(100.0, mystics().playerPoints.get("Alex"));
	}

	@Test
	void holyMobKillNeedsTheExactWeaponTheTableAndThePermission() {
		StandInPlayer alex = worshipper("Alex", "Laivai", 0);
		StandInPlayer bob = worshipper("Bob", "Vyth", 10);
		bob.getInventory().addItem(weapon(283, Enchantment.FIRE_ASPECT, 3));
		alex.getInventory().addItem(weapon(276, Enchantment.DAMAGE_ALL, 5));
		server.kill("Alex", EntityType.SQUID);
		server.kill("Bob", EntityType.SQUID);
		server.kill("Alex", EntityType.ZOMBIE);
		// Neither Bob's squid kill nor Alex's zombie kill adds points; only Alex's squid kill
		// gives 1.0.
		assertEquals(0.0, mystics().playerPoints.get("Bob"));
		assertEquals(1.0, mystics().playerPoints.get("Alex"));

		// A plain item, the wrong enchantment, level 4 and a different id: each one fails the
		// exact match.
		ItemStack[] wrong = {new ItemStack(276, 1), weapon(276, Enchantment.KNOCKBACK, 5), weapon(276, Enchantment.DAMAGE_ALL, 4), weapon(267, Enchantment.DAMAGE_ALL, 5)};
		for (ItemStack item : wrong) {
			// Empties slot 0, so each new item goes there.
			alex.getInventory().getContents()[0].setAmount(0);
			alex.getInventory().addItem(item);
			server.kill("Alex", EntityType.SQUID);
			assertEquals(1.0, mystics().playerPoints.get("Alex"));
		}

		alex.permissions.clear();
		server.kill("Alex", EntityType.SQUID);
		// Without permissions, the kill sends the permission error.
		assertEquals("[Mystics] Insufficient Permissions!", last(alex));
	}
}
