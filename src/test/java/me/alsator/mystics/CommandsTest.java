/*
 * Runs the plugin's three commands through the test server and compares the exact lines each one
 * sends back. cmd captures only the messages a single command adds, so earlier join and altar
 * messages never leak into a result. laivai sets up a player who has built the Laivai altar and
 * sworn to it. That sworn god is the one the no-argument forms of /mgod items, mobs and craft and
 * /mcraft use. Permission nodes are added or cleared between calls to check that each subcommand
 * is refused without its node.
 */
package me.alsator.mystics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

/**
 * /minfo, /mgod help, /mgod items and mobs, /mgod craft, /mcraft.
 */
class CommandsTest extends ServerTest {

	/**
	 * What the command sent the player.
	 */
	private List<String> cmd(StandInPlayer player, String label, String... args) {
		// Marks where this command's output starts in the player's message list.
		int before = player.messages.size();
		server.command(player.getName(), label, args);
		// Copied, so the result does not change as later commands add messages.
		return new ArrayList<String>(player.messages.subList(before, player.messages.size()));
	}

	private StandInPlayer laivai(String... nodes) {
		// 1000 covers the altar's 100 and the oath's 50, leaving 850; the two nodes are just
		// enough to build and swear.
		StandInPlayer alex = join("Alex", 1000, "mystics.god.laivai.create", "mystics.gods.laivai.join");
		altar("Alex", "Laivai", 0);
		// A right click on the sign swears the oath to Laivai.
		server.click("Alex", false, 0, 65, 0);
		// Extra nodes are added only after setup, so each test controls exactly what the command
		// may use.
		alex.permissions.addAll(Arrays.asList(nodes));
		return alex;
	}

	@Test
	void minfoShowsGodAndPoints() {
		StandInPlayer alex = join("Alex", 0, "mystics.info.self", "mystics.info.others");
		join("Bob", 0);
		// Bob's points are put straight into the map the command reads.
		mystics().playerPoints.put("Bob", 12.5);
		assertEquals(Arrays.asList("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~", " ", "   Mystics - Info - Alex", " ",
				"     Current Mystic: None", "     Current GodPoints: 0.0", "     Maximum GodPoints: 100.0"), cmd(alex, "minfo"));
		// Index 5 is the points line; for another player it comes without the leading spaces shown
		// for Alex's own.
		assertEquals("Current GodPoints: 12.5", cmd(alex, "minfo", "Bob").get(5));
	}

	@Test
	void minfoErrors() {
		StandInPlayer alex = join("Alex", 0);
		join("Bob", 0);
		// Without nodes, both forms are refused.
		assertEquals(Arrays.asList("[Mystics] Insufficient Permissions!"), cmd(alex, "minfo"));
		assertEquals(Arrays.asList("[Mystics] Insufficient Permissions!"), cmd(alex, "minfo", "Bob"));
		// An unknown name is reported even without mystics.info.others, so the name is looked up
		// before the permission check.
		assertEquals(Arrays.asList("[Mystics] Player not recognised!"), cmd(alex, "minfo", "Carl"));
		// Two arguments is not a valid form.
		assertEquals(Arrays.asList("[Mystics] You entered an unrecognised command!"), cmd(alex, "minfo", "Bob", "Bob"));
	}

	@Test
	void mgodAndMgodHelpShowTheHelp() {
		StandInPlayer alex = join("Alex", 0, "mystics.mgod.help");
		List<String> help = cmd(alex, "mgod");
		// The help has 12 lines, with the items line at index 5, and the bare command gives the
		// same list as help.
		assertEquals(12, help.size());
		assertEquals("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~", help.get(0));
		assertEquals("  - items [God]  List the items you can sacrifice to the God.", help.get(5));
		assertEquals(help, cmd(alex, "mgod", "help"));
		alex.permissions.clear();
		assertEquals(Arrays.asList("[Mystics] Insufficient Permissions!"), cmd(alex, "mgod", "help"));
	}

	@Test
	void mgodItemsAndMobsListTheTables() {
		StandInPlayer alex = laivai("mystics.mgod.help.sacrifices");
		List<String> items = cmd(alex, "mgod", "items");
		// With no god named, the table is the player's own god's, and its name is shown upper
		// case.
		assertEquals("   Mystics - Item Sacrifices - LAIVAI", items.get(2));
		assertTrue(items.contains("     ([diamond]   -  [10.0])"));
		// 6 Laivai items plus 8 heading and footer lines.
		assertEquals(6 + 8, items.size());
		// A god name as the second argument shows that god's table instead.
		assertTrue(cmd(alex, "mgod", "items", "Vyth").contains("     ([ghast tear]   -  [6.0])"));
		List<String> mobs = cmd(alex, "mgod", "mobs");
		assertTrue(mobs.contains("     ([squid]   -  [1.0])"));
		assertEquals("To sacrifice these, slay them with your God's holy weapon and earn GodPoints!", mobs.get(mobs.size() - 1));
		assertTrue(cmd(alex, "mgod", "mobs", "Ilys").contains("     ([spider]   -  [1.0])"));
	}

	@Test
	void mgodItemsAndMobsErrors() {
		StandInPlayer alex = join("Alex", 0, "mystics.mgod.help.sacrifices");
		// Alex has sworn to no god, so the bare form finds no table.
		assertEquals(Arrays.asList("[Mystics] has never heard of this God!"), cmd(alex, "mgod", "items"));
		assertEquals(Arrays.asList("[Mystics] has never heard of this God!"), cmd(alex, "mgod", "mobs", "Zeus"));
		alex.permissions.clear();
		assertEquals(Arrays.asList("[Mystics] Insufficient Permissions!"), cmd(alex, "mgod", "items", "Vyth"));
	}

	@Test
	void aPlayerWithNoGodGetsTheGodError() throws Exception {
		// Setting the value to null removes the key from config.yml before the restart.
		config("Defaults.DefaultGodName", null);
		StandInPlayer alex = join("Alex", 1000, "mystics.mgod.help.sacrifices", "mystics.mgod.help.crafting", "mystics.craft.weapon");
		for (String[] line : new String[][] {{"mgod", "items"}, {"mgod", "mobs"}, {"mgod", "craft", "weapon"}, {"mcraft", "weapon"}}) {
			// Each row holds the label and then its arguments; with no god, all four forms give
			// the same error.
			assertEquals(Arrays.asList("[Mystics] has never heard of this God!"), cmd(alex, line[0], Arrays.copyOfRange(line, 1, line.length)));
		}
	}

	@Test
	void mgodCraftShowsTheRecipe() {
		StandInPlayer alex = laivai("mystics.mgod.help.crafting");
		List<String> weapon = cmd(alex, "mgod", "craft", "weapon");
		assertEquals("   Mystics - Weapon Crafts - LAIVAI", weapon.get(2));
		// Each recipe line is a name and an amount: items, then coins, exp levels and godpoints.
		for (String line : new String[] {"     ([iron sword]   -  [1.0])", "     ([diamond]   -  [4.0])", "     ([coins]   -  [200.0])",
				"     ([exp]   -  [10.0])", "     ([godpoints]   -  [20.0])"}) {
			assertTrue(weapon.contains(line), line);
		}
		// The last line describes the crafted item and its enchantment level.
		assertEquals("This will give you a diamond sword empowered with damage all at level 5.", weapon.get(weapon.size() - 1));
		List<String> wand = cmd(alex, "mgod", "craft", "wand");
		assertEquals("This will give you a stick empowered with knockback at level 2.", wand.get(wand.size() - 1));
		// With neither weapon nor wand, only the hint is sent.
		assertEquals(Arrays.asList("[Mystics] For further help, type /mgod craft weapon|wand."), cmd(alex, "mgod", "craft"));
		assertEquals(Arrays.asList("[Mystics] You entered an unrecognised command!"), cmd(alex, "mgod", "craft", "weapon", "x"));
		alex.permissions.clear();
		assertEquals(Arrays.asList("[Mystics] Insufficient Permissions!"), cmd(alex, "mgod", "craft", "wand"));
	}

	@Test
	void mcraftWeaponTakesTheCostAndGivesTheWeapon() {
		StandInPlayer alex = laivai("mystics.craft.weapon");
		// Slot 0 holds one 267, and slots 1 and 2 hold 3 and 2 of 264.
		alex.getInventory().addItem(new ItemStack(267, 1), new ItemStack(264, 3), new ItemStack(264, 2));
		alex.setLevel(12);
		mystics().playerPoints.put("Alex", 20.0);
		server.economy.setBalance("Alex", 250);
		// Costs traced: 12 levels minus 10 gives 2, 250 coins minus 200 gives 50, and 20 points
		// minus 20 gives 0.
		cmd(alex, "mcraft", "weapon");
		assertEquals(2, alex.getLevel());
		assertEquals(50.0, server.economy.getBalance("Alex"));
		assertEquals(0.0, mystics().playerPoints.get("Alex"));
		ItemStack[] contents = alex.getInventory().getContents();
		// The 4 of 264 take all 3 from slot 1 and 1 from slot 2, leaving 1 there.
		assertEquals(0, contents[1].getAmount());
		assertEquals(1, contents[2].getAmount());
		// The 267 in slot 0 is replaced by the crafted 276 with damage all at 5.
		assertEquals(276, contents[0].getTypeId());
		assertEquals(5, contents[0].getEnchantmentLevel(Enchantment.DAMAGE_ALL));
	}

	@Test
	void mcraftShortfalls() {
		StandInPlayer alex = laivai("mystics.craft.weapon", "mystics.craft.wand", "mystics.mgod.help.crafting");
		alex.getInventory().addItem(new ItemStack(264, 3));
		// The checks run in order: level (0 here) first, then funds, then GodPoints, and each
		// refusal is a single line.
		assertEquals(Arrays.asList("[Mystics] Insufficient XP Points! Needed:  5 Levels"), cmd(alex, "mcraft", "wand"));
		alex.setLevel(5);
		server.economy.setBalance("Alex", 99);
		assertEquals(Arrays.asList("[Mystics] Insufficient Funds! Needed:  100.0 Coins"), cmd(alex, "mcraft", "wand"));
		server.economy.setBalance("Alex", 100);
		mystics().playerPoints.put("Alex", 10.0);
		// 10.0 GodPoints, the same as the figure shown, is still refused for the wand.
		assertEquals(Arrays.asList("[Mystics] Insufficient GodPoints! Needed:  10.0 GodPoints"), cmd(alex, "mcraft", "wand"));
		// No refused craft takes any item.
		assertEquals(3, alex.getInventory().getContents()[0].getAmount());

		alex.getInventory().addItem(new ItemStack(267, 1));
		alex.setLevel(10);
		server.economy.setBalance("Alex", 200);
		mystics().playerPoints.put("Alex", 19.0);
		// 3 of 264 against 4 needed; only get(0) is checked, as more lines may follow.
		assertEquals("[Mystics] Insufficient Items! Needed:  4 diamond", cmd(alex, "mcraft", "weapon").get(0));
		alex.getInventory().addItem(new ItemStack(264, 1));
		// With 4 of 264, 19 points against 20 fail, and the first line is 19 minus 20.
		assertEquals(Arrays.asList("-1.0", "[Mystics] Insufficient GodPoints! Needed:  20.0  GodPoints."), cmd(alex, "mcraft", "weapon"));
		// The refused weapon took no levels.
		assertEquals(10, alex.getLevel());

		// The refused weapon's recipe is not part of the wand's, and the wand's 2 diamonds come
		// from the stacks of 3 and 1 together.
		assertTrue(cmd(alex, "mcraft", "wand").isEmpty());
		ItemStack[] contents = alex.getInventory().getContents();
		// After the wand craft: 1 of 264 in slots 0 and 2, the 267 in slot 1, and the wand in slot
		// 3.
		assertEquals(1, contents[0].getAmount());
		assertEquals(1, contents[1].getAmount());
		assertEquals(1, contents[2].getAmount());
		assertEquals(2, contents[3].getEnchantmentLevel(Enchantment.KNOCKBACK));
		// The wand took 5 of the 10 levels.
		assertEquals(5, alex.getLevel());
	}

	@Test
	void mcraftCommandErrors() {
		StandInPlayer alex = laivai("mystics.mgod.help.crafting");
		// mystics.mgod.help.crafting does not let a player craft.
		assertEquals(Arrays.asList("[Mystics] Insufficient Permissions!"), cmd(alex, "mcraft", "weapon"));
		assertEquals(Arrays.asList("[Mystics] Insufficient Permissions!"), cmd(alex, "mcraft", "wand"));
		assertEquals(Arrays.asList("[Mystics] You entered an unrecognised command!"), cmd(alex, "mcraft"));
		assertEquals(Arrays.asList("[Mystics] You entered an unrecognised command!"), cmd(alex, "mcraft", "sword"));
		// With two arguments, mcraft shows the guide for the second one and crafts nothing.
		List<String> guide = cmd(alex, "mcraft", "x", "wand");
		assertEquals("   Mystics - Wand Crafts - LAIVAI", guide.get(2));
		assertFalse(alex.getInventory().contains(280));
	}
}
