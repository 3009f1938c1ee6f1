// Stand-in for a Bukkit server (not the real host): one world "world", its players, an economy in the
// place of Vault's, and the plugin loaded from plugin.yml as a real server loads it. The console and the
// tests fire events and commands through its public methods.
package standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, World, PluginManager, ServicesManager {

	/**
	 * Each line the plugin logs, as "[LEVEL] text" without colour codes.
	 */
	public final List<String> log = new ArrayList<String>();
	public final StandInEconomy economy = new StandInEconomy();
	public final JavaPlugin plugin;
	private final File worldFile;

	private final Map<String, StandInBlock> blocks = new HashMap<String, StandInBlock>();
	private final Map<String, StandInPlayer> players = new HashMap<String, StandInPlayer>();
	private final Map<String, StandInPlayer> online = new HashMap<String, StandInPlayer>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final List<Object[]> handlers = new ArrayList<Object[]>();
	private final Logger logger = Logger.getLogger("Minecraft");
	private final Handler logHandler = new Handler() {
		@Override
		public void publish(LogRecord record) {
			String line = "[" + record.getLevel() + "] " + ChatColor.stripColor(record.getMessage())
					+ (record.getThrown() == null ? "" : ": " + record.getThrown());
			log.add(line);
			System.out.println(line);
		}

		@Override
		public void flush() {
		}

		@Override
		public void close() {
		}
	};

	/**
	 * Loads the plugin that plugin.yml names, with the data folder FOLDER/plugins/NAME/, and enables it.
	 */
	@SuppressWarnings("unchecked")
	public StandInServer(File folder) throws Exception {
		logger.setUseParentHandlers(false);
		logger.addHandler(logHandler);
		worldFile = new File(folder, "world.yml");
		if (worldFile.exists()) {
			loadWorld((Map<String, List<Object>>) new Yaml().load(new String(Files.readAllBytes(worldFile.toPath()), StandardCharsets.UTF_8)));
		}
		InputStream description = getClass().getClassLoader().getResourceAsStream("plugin.yml");
		Map<String, Object> yml = (Map<String, Object>) new Yaml().load(description);
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) {
			commands.put(name.toString(), new PluginCommand(name.toString(), plugin));
		}
		plugin.init(this, new File(folder, "plugins/" + yml.get("name")));
		// onLoad is never called here, though a real Bukkit server calls it before onEnable.
		plugin.onEnable();
	}

	/**
	 * Disables the plugin and keeps the world's blocks, signs and chests in FOLDER/world.yml for the next start.
	 */
	public void stop() throws IOException {
		plugin.onDisable();
		logger.removeHandler(logHandler);
		Map<String, List<Object>> saved = new TreeMap<String, List<Object>>();
		for (Map.Entry<String, StandInBlock> entry : blocks.entrySet()) {
			StandInBlock block = entry.getValue();
			if (block.id != 0) {
				List<Object> values = new ArrayList<Object>(Arrays.asList(block.id, (int) block.data));
				if (block.isSign()) {
					values.addAll(Arrays.asList(block.lines));
				}
				for (ItemStack item : block.chest.getContents()) {
					if (!StandInInventory.empty(item)) {
						values.add(item.getTypeId() + "," + item.getAmount());
					}
				}
				saved.put(entry.getKey(), values);
			}
		}
		Files.write(worldFile.toPath(), new Yaml().dump(saved).getBytes(StandardCharsets.UTF_8));
	}

	private void loadWorld(Map<String, List<Object>> saved) {
		for (Map.Entry<String, List<Object>> entry : saved.entrySet()) {
			String[] xyz = entry.getKey().split(",");
			StandInBlock block = getBlockAt(Integer.parseInt(xyz[0]), Integer.parseInt(xyz[1]), Integer.parseInt(xyz[2]));
			List<Object> values = entry.getValue();
			block.set((Integer) values.get(0), (Integer) values.get(1));
			for (int i = 2; i < values.size(); i++) {
				if (block.isSign()) {
					block.lines[i - 2] = (String) values.get(i);
				} else {
					String[] stack = ((String) values.get(i)).split(",");
					block.chest.addItem(new ItemStack(Integer.parseInt(stack[0]), Integer.parseInt(stack[1])));
				}
			}
		}
	}

	// Server

	public PluginManager getPluginManager() {
		return this;
	}

	public ServicesManager getServicesManager() {
		return this;
	}

	public Player getPlayer(String name) {
		// Only an exact name, in any letter case, is found, whereas Bukkit's getPlayer also
		// matches the start of an online player's name.
		return online.get(name.toLowerCase());
	}

	public PluginCommand getPluginCommand(String name) {
		// Aliases listed in plugin.yml are never registered, so unlike Bukkit only the command's
		// own name finds it.
		return commands.get(name.toLowerCase());
	}

	// World

	public String getName() {
		return "world";
	}

	public StandInBlock getBlockAt(int x, int y, int z) {
		String key = x + "," + y + "," + z;
		if (!blocks.containsKey(key)) {
			blocks.put(key, new StandInBlock(this, x, y, z));
		}
		return blocks.get(key);
	}

	public LightningStrike strikeLightningEffect(Location loc) {
		// Gives null, whereas Bukkit returns the lightning strike it shows.
		return null;
	}

	// ServicesManager: the economy is registered as Vault with an economy plugin would register it.

	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		// Economy always gets this in-memory economy, with no plugin having registered it, and any
		// other service gets null; Bukkit gives the highest-priority provider that was registered,
		// or null.
		return service == Economy.class ? new RegisteredServiceProvider<T>(service, service.cast(economy), ServicePriority.Normal, null) : null;
	}

	// PluginManager: each @EventHandler method, called in EventPriority order.

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			EventHandler handler = method.getAnnotation(EventHandler.class);
			if (handler != null && method.getParameterTypes().length == 1) {
				// The handler's ignoreCancelled flag is not kept, so such handlers still get
				// cancelled events, unlike Bukkit, which skips them.
				handlers.add(new Object[] {handler.priority(), listener, method});
			}
		}
	}

	public void callEvent(Event event) {
		List<Object[]> called = new ArrayList<Object[]>();
		for (Object[] handler : handlers) {
			if (((Method) handler[2]).getParameterTypes()[0].isInstance(event)) {
				called.add(handler);
			}
		}
		Collections.sort(called, new Comparator<Object[]>() {
			public int compare(Object[] a, Object[] b) {
				return ((EventPriority) a[0]).compareTo((EventPriority) b[0]);
			}
		});
		for (Object[] handler : called) {
			try {
				((Method) handler[2]).invoke(handler[1], event);
			} catch (InvocationTargetException e) {
				logger.log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName() + " to Mystics", e.getCause());
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	// What happens in the world; the console's lines and the tests call these.

	/**
	 * The player of that name, made when first named; permissions, inventory and level stay across logins.
	 */
	public StandInPlayer player(String name) {
		if (!players.containsKey(name.toLowerCase())) {
			players.put(name.toLowerCase(), new StandInPlayer(this, name));
		}
		return players.get(name.toLowerCase());
	}

	public StandInPlayer online(String name) {
		StandInPlayer player = online.get(name.toLowerCase());
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	public StandInPlayer join(String name) {
		StandInPlayer player = player(name);
		callEvent(new PlayerLoginEvent(player, "localhost", InetAddress.getLoopbackAddress()));
		// The player goes online even if a handler disallowed the login, which a real server would
		// refuse.
		online.put(name.toLowerCase(), player);
		return player;
	}

	public void quit(String name) {
		callEvent(new PlayerQuitEvent(online(name), name + " left the game."));
		online.remove(name.toLowerCase());
	}

	/**
	 * Places a wall sign (id 68, data 2-5 = facing) and fires SignChangeEvent; the sign takes the lines as the
	 * event leaves them, or stays blank when it is cancelled.
	 */
	public SignChangeEvent sign(String name, int x, int y, int z, int data, String... lines) {
		StandInBlock block = getBlockAt(x, y, z);
		block.set(68, data);
		String[] typed = {"", "", "", ""};
		System.arraycopy(lines, 0, typed, 0, Math.min(lines.length, 4));
		SignChangeEvent event = new SignChangeEvent(block, online(name), typed);
		callEvent(event);
		if (!event.isCancelled()) {
			block.lines = event.getLines();
		}
		return event;
	}

	/**
	 * Fires BlockBreakEvent; the block becomes air unless it is cancelled. True when it broke.
	 */
	public boolean breakBlock(String name, int x, int y, int z) {
		BlockBreakEvent event = new BlockBreakEvent(getBlockAt(x, y, z), online(name));
		callEvent(event);
		if (!event.isCancelled()) {
			// Nothing drops, neither the block nor a chest's items, as they would on a real
			// server.
			getBlockAt(x, y, z).setTypeId(0);
		}
		return !event.isCancelled();
	}

	public PlayerInteractEvent click(String name, boolean left, int x, int y, int z) {
		StandInPlayer player = online(name);
		PlayerInteractEvent event = new PlayerInteractEvent(player, left ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK,
				player.getItemInHand(), getBlockAt(x, y, z), BlockFace.NORTH);
		callEvent(event);
		return event;
	}

	public void chest(int x, int y, int z, int id, int amount) {
		StandInBlock block = getBlockAt(x, y, z);
		if (block.getTypeId() != 54) {
			throw new IllegalArgumentException("no chest at " + x + " " + y + " " + z);
		}
		block.chest.addItem(new ItemStack(id, amount));
	}

	/**
	 * EntityDeathEvent of a mob of that type killed by the player.
	 */
	public void kill(String name, final EntityType type) {
		final StandInPlayer killer = online(name);
		callEvent(new EntityDeathEvent(new LivingEntity() {
			public EntityType getType() {
				return type;
			}

			public Player getKiller() {
				return killer;
			}
		}, new ArrayList<ItemStack>()));
	}

	/**
	 * The player types /LABEL ARGS: the executor that the plugin set for that command gets it.
	 */
	public void command(String name, String label, String... args) {
		StandInPlayer player = online(name);
		PluginCommand command = getPluginCommand(label);
		if (command == null) {
			player.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		try {
			command.execute(player, label, args);
		} catch (RuntimeException e) {
			player.sendMessage(ChatColor.DARK_RED + "An internal error occurred while attempting to perform this command");
			logger.log(Level.SEVERE, "Exception executing command '" + label + "' in plugin Mystics", e);
		}
	}
}
