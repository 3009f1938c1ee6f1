/*
 * Serves as the plugin entry point. Field initialisers build every listener, command object and
 * helper around this one instance. onEnable loads config values, stored altar signs and players,
 * then registers listeners and commands, and onDisable writes signs and players back. The public
 * maps hold shared game state that the helper classes read and write through their reference to
 * this object, so this instance owns all of it.
 */
package me.alsator.mystics;

import java.util.HashMap;
import java.util.Map;

import me.alsator.mystics.altars.AltarCreate;
import me.alsator.mystics.altars.AltarDestroy;
import me.alsator.mystics.altars.AltarHandler;
import me.alsator.mystics.cmds.mgod.CraftGuide;
import me.alsator.mystics.cmds.mgod.ItemSacrifices;
import me.alsator.mystics.cmds.mgod.MGodHandle;
import me.alsator.mystics.cmds.mgod.MGodHelp;
import me.alsator.mystics.cmds.mgod.MobSacrifices;
import me.alsator.mystics.cmds.player.CraftWand;
import me.alsator.mystics.cmds.player.Info;
import me.alsator.mystics.player.DedicateGod;
import me.alsator.mystics.player.HolyMobKill;
import me.alsator.mystics.player.ItemSacrifice;
import me.alsator.mystics.player.Login;
import me.alsator.mystics.player.Logout;
import me.alsator.mystics.util.CommandHandler;
import me.alsator.mystics.util.ConHandler;
import me.alsator.mystics.util.EconHandler;
import me.alsator.mystics.util.FileHandler;
import me.alsator.mystics.util.ItemSacrificeData;
import me.alsator.mystics.util.Messages;
import me.alsator.mystics.util.PlayerHandler;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Mystics extends JavaPlugin {

	/**
	 * Stays null until it is set elsewhere. AltarCreate only reads it after the economy check
	 * returns true, so other readers need the same guard.
	 */
	public static Economy economy = null;

	public Map<String, String> playerGod = new HashMap<String, String>();
	public Map<String, Double> playerPoints = new HashMap<String, Double>();
	public Map<String, Double> playerMaxPoints = new HashMap<String, Double>();

	/**
	 * AltarCreate builds each key as "x,y,z,worldName" from an altar sign's block and stores the
	 * sign location's hash code as the value. A later altar at the same coordinates and world
	 * overwrites the earlier entry.
	 */
	public Map<String, Integer> Signs = new HashMap<String, Integer>();

	public Map<Integer, Double> itemsl = new HashMap<Integer, Double>();
	public Map<Integer, Double> itemsi = new HashMap<Integer, Double>();
	public Map<Integer, Double> itemsv = new HashMap<Integer, Double>();
	public Map<Integer, Double> itemst = new HashMap<Integer, Double>();

	public Map<String, Double> mobsl = new HashMap<String, Double>();
	public Map<String, Double> mobsi = new HashMap<String, Double>();
	public Map<String, Double> mobsv = new HashMap<String, Double>();
	public Map<String, Double> mobst = new HashMap<String, Double>();

	public Map<String, Double> wandl = new HashMap<String, Double>();
	public Map<String, Double> weaponl = new HashMap<String, Double>();
	public Map<String, Double> wandi = new HashMap<String, Double>();
	public Map<String, Double> weaponi = new HashMap<String, Double>();
	public Map<String, Double> wandt = new HashMap<String, Double>();
	public Map<String, Double> weapont = new HashMap<String, Double>();
	public Map<String, Double> wandv = new HashMap<String, Double>();
	public Map<String, Double> weaponv = new HashMap<String, Double>();

	/**
	 * Each listener is built with this instance during field initialisation, before onEnable runs.
	 * The AltarCreate constructor only stores the reference, and none of them receives events
	 * until listeners() registers it.
	 */
	private final AltarCreate altarlistener = new AltarCreate(this);
	private final AltarDestroy altar2listener = new AltarDestroy(this);
	private final DedicateGod dedicatelistener = new DedicateGod(this);
	private final ItemSacrifice itemsaclistener = new ItemSacrifice(this);
	private final HolyMobKill mobsaclistener = new HolyMobKill(this);
	private final Login loginlistener = new Login(this);
	private final Logout logoutlistener = new Logout(this);

	boolean economycheck;

	public String datatype;

	public String url;
	public int port;
	public String user;
	public String pass;
	public String DBName;

	public Info info = new Info(this);
	public MGodHandle mgod = new MGodHandle(this);
	public MGodHelp mgodhelp = new MGodHelp(this);
	public CraftGuide craftguide = new CraftGuide(this);
	public ItemSacrifices itemshelp = new ItemSacrifices(this);
	public MobSacrifices mobshelp = new MobSacrifices(this);
	public Messages msgs = new Messages(this);
	public CraftWand craftwand = new CraftWand(this);

	public ItemSacrificeData datavalues = new ItemSacrificeData(this);

	public ConHandler conhndlr = new ConHandler(this);
	public EconHandler econhndlr = new EconHandler(this);
	public FileHandler filehndlr = new FileHandler(this);
	public AltarHandler altarhndlr = new AltarHandler(this);
	public CommandHandler cmdhndlr = new CommandHandler(this);
	public PlayerHandler playerhndlr = new PlayerHandler(this);

	/**
	 * The order matters. configchecker runs before files() reads config values, and stored signs
	 * and players are loaded before listeners() registers the handlers that work on those same
	 * maps, so no event sees them empty.
	 */
	public void onEnable() {
		filehndlr.configchecker();
		files();
		altarhndlr.loadSigns();
		playerhndlr.loadPlayers();
		listeners();
		executors();
		datavalues.datavalues();
		econhndlr.economychecker();
		msgs.log.info(msgs.enabling());
	}

	/**
	 * Both stores are written on shutdown. AltarCreate also saves signs as soon as each altar is
	 * made, so new altars are written without waiting for this call.
	 */
	public void onDisable() {
		altarhndlr.saveSigns();
		playerhndlr.savePlayers();
	}

	public void listeners() {
		PluginManager pm = getServer().getPluginManager();

		pm.registerEvents(altarlistener, this);
		pm.registerEvents(altar2listener, this);
		pm.registerEvents(dedicatelistener, this);
		pm.registerEvents(itemsaclistener, this);
		pm.registerEvents(mobsaclistener, this);
		pm.registerEvents(loginlistener, this);
		pm.registerEvents(logoutlistener, this);
	}

	/**
	 * getCommand returns null for a name not declared in plugin.yml, and setExecutor would then
	 * throw. All three commands go to the same CommandHandler instance.
	 */
	public void executors() {
		getCommand("minfo").setExecutor(cmdhndlr);
		getCommand("mgod").setExecutor(cmdhndlr);
		getCommand("mcraft").setExecutor(cmdhndlr);
	}

	/**
	 * datatype is read first because it decides whether the MySQL settings are loaded. The eight
	 * cost calls run for every storage type.
	 */
	public void files() {
		datatype = filehndlr.datatype();
		filehndlr.lw1cost();
		filehndlr.lw2cost();
		filehndlr.iw1cost();
		filehndlr.iw2cost();
		filehndlr.vw1cost();
		filehndlr.vw2cost();
		filehndlr.tw1cost();
		filehndlr.tw2cost();
		// Because this uses contains rather than equals, any configured value containing "mysql"
		// takes the database path. Otherwise url, user, pass and DBName stay null and port stays
		// 0. mysqltables runs only after all five are set.
		if (datatype.contains("mysql")) {
			this.url = filehndlr.url();
			this.port = filehndlr.port();
			this.user = filehndlr.user();
			this.pass = filehndlr.pass();
			this.DBName = filehndlr.dbname();
			conhndlr.mysqltables();
		}
	}
}
