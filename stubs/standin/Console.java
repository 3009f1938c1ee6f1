// The stand-in Bukkit server's console (not the real host): starts the server in FOLDER (default server/),
// then reads lines from standard input until "stop" or the end of input, and disables the plugin.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;

public class Console {

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File(args.length > 0 ? args[0] : "server"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			try {
				run(server, line);
			} catch (NumberFormatException e) {
				System.out.println("! not a number in: " + line);
			} catch (ArrayIndexOutOfBoundsException e) {
				System.out.println("! too few arguments in: " + line);
			} catch (IllegalArgumentException e) {
				System.out.println("! " + e.getMessage());
			}
		}
		server.stop();
	}

	static void run(StandInServer server, String line) {
		String[] w = line.split("\\s+");
		String verb = w[0];
		if (verb.equals("join")) {
			server.join(w[1]);
		} else if (verb.equals("quit")) {
			server.quit(w[1]);
		} else if (verb.equals("perm")) {
			server.player(w[1]).permissions.add(w[2]);
		} else if (verb.equals("money")) {
			server.economy.setBalance(w[1], Double.parseDouble(w[2]));
		} else if (verb.equals("level")) {
			server.player(w[1]).setLevel(Integer.parseInt(w[2]));
		} else if (verb.equals("give")) {
			ItemStack item = new ItemStack(Integer.parseInt(w[2]), Integer.parseInt(w[3]));
			if (w.length > 4) {
				Enchantment enchantment = Enchantment.getByName(w[4]);
				if (enchantment == null) {
					throw new IllegalArgumentException("unknown enchantment: " + w[4]);
				}
				item.addUnsafeEnchantment(enchantment, Integer.parseInt(w[5]));
			}
			server.player(w[1]).getInventory().addItem(item);
		} else if (verb.equals("block")) {
			server.getBlockAt(num(w[1]), num(w[2]), num(w[3])).set(num(w[4]), w.length > 5 ? num(w[5]) : 0);
		} else if (verb.equals("sign")) {
			w = line.split("\\s+", 7);
			server.sign(w[1], num(w[2]), num(w[3]), num(w[4]), num(w[5]), w[6].split("\\|", -1));
		} else if (verb.equals("break")) {
			server.breakBlock(w[1], num(w[2]), num(w[3]), num(w[4]));
		} else if (verb.equals("click")) {
			if (!w[2].equals("left") && !w[2].equals("right")) {
				throw new IllegalArgumentException("click takes left or right, not " + w[2]);
			}
			server.click(w[1], w[2].equals("left"), num(w[3]), num(w[4]), num(w[5]));
		} else if (verb.equals("chest")) {
			server.chest(num(w[1]), num(w[2]), num(w[3]), num(w[4]), num(w[5]));
		} else if (verb.equals("kill")) {
			EntityType type = EntityType.fromName(w[2]);
			if (type == null) {
				throw new IllegalArgumentException("unknown mob: " + w[2]);
			}
			server.kill(w[1], type);
		} else if (verb.equals("cmd")) {
			server.command(w[1], w[2], Arrays.copyOfRange(w, 3, w.length));
		} else if (verb.equals("look")) {
			StandInBlock block = server.getBlockAt(num(w[1]), num(w[2]), num(w[3]));
			System.out.println("block " + w[1] + " " + w[2] + " " + w[3] + ": " + block.id + " " + block.getType() + " data " + block.data);
			if (block.isSign()) {
				for (int i = 0; i < 4; i++) {
					System.out.println("  line " + (i + 1) + ": " + ChatColor.stripColor(block.lines[i]));
				}
			}
			if (block.id == 54) {
				stacks("  ", block.chest);
			}
		} else if (verb.equals("inv")) {
			StandInPlayer player = server.player(w[1]);
			stacks(player.getName() + " ", player.getInventory());
			System.out.println(player.getName() + " level " + player.getLevel() + ", balance " + server.economy.getBalance(player.getName()));
		} else {
			throw new IllegalArgumentException("unknown line: " + line);
		}
	}

	private static int num(String text) {
		return Integer.parseInt(text);
	}

	private static void stacks(String prefix, StandInInventory inventory) {
		ItemStack[] contents = inventory.getContents();
		for (int slot = 0; slot < contents.length; slot++) {
			if (!StandInInventory.empty(contents[slot])) {
				String line = prefix + "slot " + slot + ": " + contents[slot].getAmount() + " x " + contents[slot].getTypeId() + " " + contents[slot].getType();
				for (Map.Entry<Enchantment, Integer> enchantment : contents[slot].getEnchantments().entrySet()) {
					line += " " + enchantment.getKey().getName() + " " + enchantment.getValue();
				}
				System.out.println(line);
			}
		}
	}
}
