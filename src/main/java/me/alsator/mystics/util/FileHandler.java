/*
 * Reads the plugin's settings from the Bukkit config.yml held by the plugin, and creates the data
 * folder and the default config when that file is absent. configchecker tests for the file through
 * configcheck and creates it through configcreate; every other method reads one key, or one list,
 * from getConfig. Keys are grouped by god section under Gods, with altar materials, fees, wand and
 * weapon ids and enchantments, and the cost loaders parse comma-separated string lists into maps
 * kept on the plugin. Missing keys give the Bukkit defaults: false, 0, 0.0 or null.
 */
package me.alsator.mystics.util;

import java.io.File;
import java.util.List;

import me.alsator.mystics.Mystics;

import org.bukkit.configuration.file.FileConfiguration;

public class FileHandler {
	
	public FileHandler(Mystics instance)
	{
		this.mystics = instance;
	}
	public Mystics mystics;
	/**
	 * Holds the result of the last configcheck() call; configchecker reads this field rather than
	 * the return value.
	 */
	boolean configcheck;
	File namedfile;
	FileConfiguration namedfilecfg;
	
	//Method to create the configuration panel and the directory for the plugin
	public void configcreate()
	{
		//create folder
		mystics.getDataFolder().mkdir();
		
		//save default config to the mystics folder
		mystics.saveDefaultConfig();
	}
	
	//method to check if config file exists
	public boolean configcheck()
	{
		// Only the file's existence is tested, not whether it parses or holds the expected keys.
		File configpath = new File(mystics.getDataFolder() ,"config.yml");
		configcheck = configpath.exists();
		
		//if the config file doesnt exists, return false.
		if(!configcheck)
		{
			return false;
		}
		//otherwise, return true.
		return true;
	}
	//method to check if the configuration panel is loaded
	public void configchecker()
	{
		// The return value is dropped; the branch below relies on the field this call sets, so the
		// call must come first.
		configcheck();
		if(configcheck == false)
		{
			mystics.msgs.log.info(mystics.msgs.noconfig());
			// Logs first, then creates the folder and writes the default config; saveDefaultConfig
			// leaves an existing config.yml untouched.
			configcreate();
		}
		else
		{
			mystics.msgs.log.info(mystics.msgs.yesconfig());
		}
	}
	//method to get all the default settings
	
	public boolean economycheck()
	{
		// getBoolean returns false when the key is missing, so economy reads as off without it.
		return mystics.getConfig().getBoolean("Defaults.EnableEconomy");
	}
	public String defaultgod()
	{
		// Null when DefaultGodName is absent.
		return mystics.getConfig().getString("Defaults.DefaultGodName");
	}
	/**
	 * getDouble returns 0.0 for a missing key and the result is boxed, so this Double is never
	 * null.
	 */
	public Double defaultpoints()
	{
		return mystics.getConfig().getDouble("Defaults.DefaultPoints");
	}
	public Double defaultmaxpoints()
	{
		return mystics.getConfig().getDouble("Defaults.DefaultMaxPoints");
	}
	public boolean resetonchange()
	{
		return mystics.getConfig().getBoolean("Defaults.ResetOnChange");
	}
	public boolean pvpdisablesame()
	{
		return mystics.getConfig().getBoolean("Defaults.Sacrifices.PVP.DisableSameGod");
	}
	public boolean pvpdisableall()
	{
		return mystics.getConfig().getBoolean("Defaults.Sacrifices.PVP.DisableAll");
	}
	public boolean mobsdisable()
	{
		return mystics.getConfig().getBoolean("Defaults.Sacrifices.Mobs.Disabled");
	}
	public String signlockkey()
	{
		// The lock key string is returned unchanged, or null if unset.
		return mystics.getConfig().getString("Defaults.AltarSignLockKey");
	}
	
	
	//mysql stuff
	public String datatype()
	{
		// Logout tests this value with contains("mysql"), which is case-sensitive: "mysql" selects
		// MySQL saving, while "MySQL" falls through to YAML files.
		return mystics.getConfig().getString("data.type");
	}
	public String url()
	{
		return mystics.getConfig().getString("data.URL");
	}
	public Integer port()
	{
		// A missing port key reads as 0.
		return mystics.getConfig().getInt("data.port");
	}
	
	public String user()
	{
		return mystics.getConfig().getString("data.user");
	}
	
	public String pass()
	{
		return mystics.getConfig().getString("data.pass");
	}
	
	public String dbname()
	{
		return mystics.getConfig().getString("data.DBName");
	}

	
	
	
	
	//Stuff to handle altars and wands
	public Double lcost()
	{
		// JoinFee is read separately from the Cost key under the same Altar section, which lcosta
		// reads.
		return mystics.getConfig().getDouble("Gods.Laivai.Altar.JoinFee");
	}
	
	public Double icost()
	{
		return mystics.getConfig().getDouble("Gods.Ilys.Altar.JoinFee");
	}
	
	public Double vcost()
	{
		return mystics.getConfig().getDouble("Gods.Vyth.Altar.JoinFee");
	}
	
	public Double tcost()
	{
		return mystics.getConfig().getDouble("Gods.Tolyro.Altar.JoinFee");
	}
	public Integer lid1()
	{
		// Altar materials are read as integer ids; a missing key gives 0.
		return mystics.getConfig().getInt("Gods.Laivai.Altar.TopMaterial");
	}
	public Integer lid2()
	{
		return mystics.getConfig().getInt("Gods.Laivai.Altar.BottomMaterial");
	}
	public Integer lid3()
	{
		return mystics.getConfig().getInt("Gods.Laivai.Altar.BaseMaterial");
	}
	public Integer lid4()
	{
		return mystics.getConfig().getInt("Gods.Laivai.Altar.CasingMaterial");
	}
	public Double lcosta()
	{
		return mystics.getConfig().getDouble("Gods.Laivai.Altar.Cost");
	}
	public Integer iid1()
	{
		return mystics.getConfig().getInt("Gods.Ilys.Altar.TopMaterial");
	}
	public Integer iid2()
	{
		return mystics.getConfig().getInt("Gods.Ilys.Altar.BottomMaterial");
	}
	public Integer iid3()
	{
		return mystics.getConfig().getInt("Gods.Ilys.Altar.BaseMaterial");
	}
	public Integer iid4()
	{
		return mystics.getConfig().getInt("Gods.Ilys.Altar.CasingMaterial");
	}
	public Double icosta()
	{
		return mystics.getConfig().getDouble("Gods.Ilys.Altar.Cost");
	}
	public Integer vid1()
	{
		return mystics.getConfig().getInt("Gods.Vyth.Altar.TopMaterial");
	}
	public Integer vid2()
	{
		return mystics.getConfig().getInt("Gods.Vyth.Altar.BottomMaterial");
	}
	public Integer vid3()
	{
		return mystics.getConfig().getInt("Gods.Vyth.Altar.BaseMaterial");
	}
	public Integer vid4()
	{
		return mystics.getConfig().getInt("Gods.Vyth.Altar.CasingMaterial");
	}
	public Double vcosta()
	{
		return mystics.getConfig().getDouble("Gods.Vyth.Altar.Cost");
	}
	public Integer tid1()
	{
		return mystics.getConfig().getInt("Gods.Tolyro.Altar.TopMaterial");
	}
	public Integer tid2()
	{
		return mystics.getConfig().getInt("Gods.Tolyro.Altar.BottomMaterial");
	}
	public Integer tid3()
	{
		return mystics.getConfig().getInt("Gods.Tolyro.Altar.BaseMaterial");
	}
	public Integer tid4()
	{
		return mystics.getConfig().getInt("Gods.Tolyro.Altar.CasingMaterial");
	}
	public Double tcosta()
	{
		return mystics.getConfig().getDouble("Gods.Tolyro.Altar.Cost");
	}
	
	public void lw1cost()
	{
		// Each entry is split on commas: the first part is the map key as written, spaces
		// included, and the second is parsed as a double, so "a,2.5" maps a to 2.5. Parts after
		// the second are ignored, an entry with no comma throws ArrayIndexOutOfBoundsException, a
		// non-number throws NumberFormatException and stops the loop, and a repeated key keeps the
		// last value. The map is only added to, never cleared here.
		List<String> listl = mystics.getConfig().getStringList("Gods.Laivai.HolyWand.Cost");
		Integer size = listl.size();
		for(Integer i = 0; i<size; i++)
		{
			String temp = listl.get(i);
			String[] temp2 = temp.split(",");
			mystics.wandl.put(temp2[0], Double.parseDouble(temp2[1]));
		}
	}
	public void lw2cost()
	{
		// Same parsing as lw1cost, from the HolyWeapon list into weaponl.
		List<String> listl = mystics.getConfig().getStringList("Gods.Laivai.HolyWeapon.Cost");
		Integer size = listl.size();
		for(Integer i = 0; i<size; i++)
		{
			String temp = listl.get(i);
			String[] temp2 = temp.split(",");
			mystics.weaponl.put(temp2[0], Double.parseDouble(temp2[1]));
		}
	}
	public void iw1cost()
	{
		// Same parsing as lw1cost, for Ilys into wandi.
		List<String> listl = mystics.getConfig().getStringList("Gods.Ilys.HolyWand.Cost");
		Integer size = listl.size();
		for(Integer i = 0; i<size; i++)
		{
			String temp = listl.get(i);
			String[] temp2 = temp.split(",");
			mystics.wandi.put(temp2[0], Double.parseDouble(temp2[1]));
		}
	}
	public void iw2cost()
	{
		List<String> listl = mystics.getConfig().getStringList("Gods.Ilys.HolyWeapon.Cost");
		Integer size = listl.size();
		for(Integer i = 0; i<size; i++)
		{
			String temp = listl.get(i);
			String[] temp2 = temp.split(",");
			mystics.weaponi.put(temp2[0], Double.parseDouble(temp2[1]));
		}
	}
	public void vw1cost()
	{
		List<String> listl = mystics.getConfig().getStringList("Gods.Vyth.HolyWand.Cost");
		Integer size = listl.size();
		for(Integer i = 0; i<size; i++)
		{
			String temp = listl.get(i);
			String[] temp2 = temp.split(",");
			mystics.wandv.put(temp2[0], Double.parseDouble(temp2[1]));
		}
	}
	public void vw2cost()
	{
		List<String> listl = mystics.getConfig().getStringList("Gods.Vyth.HolyWeapon.Cost");
		Integer size = listl.size();
		for(Integer i = 0; i<size; i++)
		{
			String temp = listl.get(i);
			String[] temp2 = temp.split(",");
			mystics.weaponv.put(temp2[0], Double.parseDouble(temp2[1]));
		}
	}
	public void tw1cost()
	{
		List<String> listl = mystics.getConfig().getStringList("Gods.Tolyro.HolyWand.Cost");
		Integer size = listl.size();
		for(Integer i = 0; i<size; i++)
		{
			String temp = listl.get(i);
			String[] temp2 = temp.split(",");
			mystics.wandt.put(temp2[0], Double.parseDouble(temp2[1]));
		}
	}
	public void tw2cost()
	{
		// Same parsing as lw1cost, for Tolyro weapons into weapont; an empty or missing list
		// leaves the map unchanged.
		List<String> listl = mystics.getConfig().getStringList("Gods.Tolyro.HolyWeapon.Cost");
		Integer size = listl.size();
		for(Integer i = 0; i<size; i++)
		{
			String temp = listl.get(i);
			String[] temp2 = temp.split(",");
			mystics.weapont.put(temp2[0], Double.parseDouble(temp2[1]));
		}
	}
	
	public int lw1id()
	{
		// Wand and weapon ids are plain ints; a missing key reads as 0.
		return mystics.getConfig().getInt("Gods.Laivai.HolyWand.Id");
	}
	public int lw2id()
	{
		return mystics.getConfig().getInt("Gods.Laivai.HolyWeapon.Id");
	}
	public String lw1enc()
	{
		// Enchantment names are returned as written in the config, or null when the key is
		// missing.
		return mystics.getConfig().getString("Gods.Laivai.HolyWand.EnchantmentName");
	}
	public String lw2enc()
	{
		return mystics.getConfig().getString("Gods.Laivai.HolyWeapon.EnchantmentName");
	}
	public int lw1lvl()
	{
		// Enchantment levels are read as ints, 0 when absent, with no range check here.
		return mystics.getConfig().getInt("Gods.Laivai.HolyWand.EnchantmentLevel");
	}
	public int lw2lvl()
	{
		return mystics.getConfig().getInt("Gods.Laivai.HolyWeapon.EnchantmentLevel");
	}
	/**
	 * The Ilys, Vyth and Tolyro getters repeat the Laivai pattern with their own Gods section
	 * prefix.
	 */
	public int iw1id()
	{
		return mystics.getConfig().getInt("Gods.Ilys.HolyWand.Id");
	}
	public int iw2id()
	{
		return mystics.getConfig().getInt("Gods.Ilys.HolyWeapon.Id");
	}
	public String iw1enc()
	{
		return mystics.getConfig().getString("Gods.Ilys.HolyWand.EnchantmentName");
	}
	public String iw2enc()
	{
		return mystics.getConfig().getString("Gods.Ilys.HolyWeapon.EnchantmentName");
	}
	public int iw1lvl()
	{
		return mystics.getConfig().getInt("Gods.Ilys.HolyWand.EnchantmentLevel");
	}
	public int iw2lvl()
	{
		return mystics.getConfig().getInt("Gods.Ilys.HolyWeapon.EnchantmentLevel");
	}
	public int vw1id()
	{
		return mystics.getConfig().getInt("Gods.Vyth.HolyWand.Id");
	}
	public int vw2id()
	{
		return mystics.getConfig().getInt("Gods.Vyth.HolyWeapon.Id");
	}
	public String vw1enc()
	{
		return mystics.getConfig().getString("Gods.Vyth.HolyWand.EnchantmentName");
	}
	public String vw2enc()
	{
		return mystics.getConfig().getString("Gods.Vyth.HolyWeapon.EnchantmentName");
	}
	public int vw1lvl()
	{
		return mystics.getConfig().getInt("Gods.Vyth.HolyWand.EnchantmentLevel");
	}
	public int vw2lvl()
	{
		return mystics.getConfig().getInt("Gods.Vyth.HolyWeapon.EnchantmentLevel");
	}
	public int tw1id()
	{
		return mystics.getConfig().getInt("Gods.Tolyro.HolyWand.Id");
	}
	public int tw2id()
	{
		return mystics.getConfig().getInt("Gods.Tolyro.HolyWeapon.Id");
	}
	public String tw1enc()
	{
		return mystics.getConfig().getString("Gods.Tolyro.HolyWand.EnchantmentName");
	}
	public String tw2enc()
	{
		return mystics.getConfig().getString("Gods.Tolyro.HolyWeapon.EnchantmentName");
	}
	public int tw1lvl()
	{
		return mystics.getConfig().getInt("Gods.Tolyro.HolyWand.EnchantmentLevel");
	}
	public int tw2lvl()
	{
		return mystics.getConfig().getInt("Gods.Tolyro.HolyWeapon.EnchantmentLevel");
	}
}
