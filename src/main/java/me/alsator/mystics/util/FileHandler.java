package me.alsator.mystics.util;

import java.io.File;
import java.util.List;

import me.alsator.mystics.Mystics;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Reads settings from the plugin's config.yml and fills the wand and weapon cost maps on Mystics.
 */
public class FileHandler {
	
	public FileHandler(Mystics instance)
	{
		this.mystics = instance;
	}
	public Mystics mystics;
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
		// Only checks that the file exists on disk, not that getConfig() has loaded it.
		File configpath = new File(mystics.getDataFolder() ,"config.yml");
		// The result is also kept in the field, which configchecker reads right after this call.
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
		// The return value is ignored; the field set by configcheck() is tested instead.
		configcheck();
		if(configcheck == false)
		{
			mystics.msgs.log.info(mystics.msgs.noconfig());
			// saveDefaultConfig writes the bundled config.yml only when none exists, so an edited
			// file is never replaced.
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
		// getBoolean gives false when the key is absent.
		boolean tempbool = mystics.getConfig().getBoolean("Defaults.EnableEconomy");
		return tempbool;
	}
	public String defaultgod()
	{
		// getString gives null when the key is absent.
		String tempstring = mystics.getConfig().getString("Defaults.DefaultGodName");
		return tempstring;
	}
	public Double defaultpoints()
	{
		// getDouble gives 0.0 for an absent key, so this boxed value is never null.
		Double tempdoub = mystics.getConfig().getDouble("Defaults.DefaultPoints");
		return tempdoub;
	}
	public Double defaultmaxpoints()
	{
		Double tempdoub = mystics.getConfig().getDouble("Defaults.DefaultMaxPoints");
		return tempdoub;
	}
	public boolean resetonchange()
	{
		boolean tempbool = mystics.getConfig().getBoolean("Defaults.ResetOnChange");
		return tempbool;
	}
	public boolean pvpdisablesame()
	{
		boolean tempbool = mystics.getConfig().getBoolean("Defaults.Sacrifices.PVP.DisableSameGod");
		return tempbool;
	}
	public boolean pvpdisableall()
	{
		boolean tempbool = mystics.getConfig().getBoolean("Defaults.Sacrifices.PVP.DisableAll");
		return tempbool;
	}
	public boolean mobsdisable()
	{
		boolean tempbool = mystics.getConfig().getBoolean("Defaults.Sacrifices.Mobs.Disabled");
		return tempbool;
	}
	public String signlockkey()
	{
		String tempstring = mystics.getConfig().getString("Defaults.AltarSignLockKey");
		return tempstring;
	}
	
	
	//mysql stuff
	public String datatype()
	{
		// Null when data.type is absent.
		String tempstring = mystics.getConfig().getString("data.type");
		return tempstring;
	}
	public String url()
	{
		String tempstring = mystics.getConfig().getString("data.URL");
		return tempstring;
	}
	public Integer port()
	{
		// getInt gives 0 for an absent port.
		Integer tempint = mystics.getConfig().getInt("data.port");
		return tempint;
	}
	
	public String user()
	{
		String tempString = mystics.getConfig().getString("data.user");
		return tempString;
	}
	
	public String pass()
	{
		String tempString = mystics.getConfig().getString("data.pass");
		return tempString;
	}
	
	public String dbname()
	{
		String tempString = mystics.getConfig().getString("data.DBName");
		return tempString;
	}

	
	
	
	
	//Stuff to handle altars and wands
	public Double lcost()
	{
		// The lcost, icost, vcost and tcost methods read the JoinFee of the Laivai, Ilys, Vyth and
		// Tolyro sections in that order. An absent key gives 0.0.
		Double tempadd = mystics.getConfig().getDouble("Gods.Laivai.Altar.JoinFee");
		return tempadd;
	}
	
	public Double icost()
	{
		Double tempadd = mystics.getConfig().getDouble("Gods.Ilys.Altar.JoinFee");
		return tempadd;
	}
	
	public Double vcost()
	{
		Double tempadd = mystics.getConfig().getDouble("Gods.Vyth.Altar.JoinFee");
		return tempadd;
	}
	
	public Double tcost()
	{
		Double tempadd = mystics.getConfig().getDouble("Gods.Tolyro.Altar.JoinFee");
		return tempadd;
	}
	public Integer lid1()
	{
		// Suffixes 1 to 4 read TopMaterial, BottomMaterial, BaseMaterial and CasingMaterial in
		// that order. Each gives 0 when absent.
		Integer tempadd = mystics.getConfig().getInt("Gods.Laivai.Altar.TopMaterial");
		return tempadd;
	}
	public Integer lid2()
	{
		Integer tempadd = mystics.getConfig().getInt("Gods.Laivai.Altar.BottomMaterial");
		return tempadd;
	}
	public Integer lid3()
	{
		Integer tempadd = mystics.getConfig().getInt("Gods.Laivai.Altar.BaseMaterial");
		return tempadd;
	}
	public Integer lid4()
	{
		Integer tempadd = mystics.getConfig().getInt("Gods.Laivai.Altar.CasingMaterial");
		return tempadd;
	}
	public Double lcosta()
	{
		// Reads Altar.Cost, a different key from Altar.JoinFee above.
		Double tempadd = mystics.getConfig().getDouble("Gods.Laivai.Altar.Cost");
		return tempadd;
	}
	public Integer iid1()
	{
		Integer tempadd = mystics.getConfig().getInt("Gods.Ilys.Altar.TopMaterial");
		return tempadd;
	}
	public Integer iid2()
	{
		Integer tempadd = mystics.getConfig().getInt("Gods.Ilys.Altar.BottomMaterial");
		return tempadd;
	}
	public Integer iid3()
	{
		Integer tempadd = mystics.getConfig().getInt("Gods.Ilys.Altar.BaseMaterial");
		return tempadd;
	}
	public Integer iid4()
	{
		Integer tempadd = mystics.getConfig().getInt("Gods.Ilys.Altar.CasingMaterial");
		return tempadd;
	}
	public Double icosta()
	{
		Double tempadd = mystics.getConfig().getDouble("Gods.Ilys.Altar.Cost");
		return tempadd;
	}
	public Integer vid1()
	{
		Integer tempadd = mystics.getConfig().getInt("Gods.Vyth.Altar.TopMaterial");
		return tempadd;
	}
	public Integer vid2()
	{
		Integer tempadd = mystics.getConfig().getInt("Gods.Vyth.Altar.BottomMaterial");
		return tempadd;
	}
	public Integer vid3()
	{
		Integer tempadd = mystics.getConfig().getInt("Gods.Vyth.Altar.BaseMaterial");
		return tempadd;
	}
	public Integer vid4()
	{
		Integer tempadd = mystics.getConfig().getInt("Gods.Vyth.Altar.CasingMaterial");
		return tempadd;
	}
	public Double vcosta()
	{
		Double tempadd = mystics.getConfig().getDouble("Gods.Vyth.Altar.Cost");
		return tempadd;
	}
	public Integer tid1()
	{
		Integer tempadd = mystics.getConfig().getInt("Gods.Tolyro.Altar.TopMaterial");
		return tempadd;
	}
	public Integer tid2()
	{
		Integer tempadd = mystics.getConfig().getInt("Gods.Tolyro.Altar.BottomMaterial");
		return tempadd;
	}
	public Integer tid3()
	{
		Integer tempadd = mystics.getConfig().getInt("Gods.Tolyro.Altar.BaseMaterial");
		return tempadd;
	}
	public Integer tid4()
	{
		Integer tempadd = mystics.getConfig().getInt("Gods.Tolyro.Altar.CasingMaterial");
		return tempadd;
	}
	public Double tcosta()
	{
		Double tempadd = mystics.getConfig().getDouble("Gods.Tolyro.Altar.Cost");
		return tempadd;
	}
	
	/**
	 * Each list entry is "name,cost", for example "264,2.5" gives key "264" and value 2.5. Keys
	 * stay strings and text after a second comma is ignored. A duplicate name keeps the later
	 * cost. An entry with no comma or a non-numeric cost throws, and the rest of the list is not
	 * loaded. The map is not cleared first.
	 */
	public void lw1cost()
	{
		List<String> listl = mystics.getConfig().getStringList("Gods.Laivai.HolyWand.Cost");
		Integer size = listl.size();
		for(Integer i = 0; i<size; i++)
		{
			String temp = listl.get(i);
			String[] temp2 = temp.split(",");
			mystics.wandl.put(temp2[0], Double.parseDouble(temp2[1]));
		}
	}
	/**
	 * Same format as lw1cost, read from HolyWeapon.Cost into weaponl. The Ilys, Vyth and Tolyro
	 * methods below repeat this pair for their own maps.
	 */
	public void lw2cost()
	{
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
		List<String> listl = mystics.getConfig().getStringList("Gods.Tolyro.HolyWeapon.Cost");
		Integer size = listl.size();
		for(Integer i = 0; i<size; i++)
		{
			String temp = listl.get(i);
			String[] temp2 = temp.split(",");
			mystics.weapont.put(temp2[0], Double.parseDouble(temp2[1]));
		}
	}
	
	/**
	 * Names ending in w1 read the HolyWand section and names ending in w2 read the HolyWeapon
	 * section. Absent ints give 0.
	 */
	public int lw1id()
	{
		int temp = mystics.getConfig().getInt("Gods.Laivai.HolyWand.Id");
		return temp;
	}
	public int lw2id()
	{
		int temp = mystics.getConfig().getInt("Gods.Laivai.HolyWeapon.Id");
		return temp;
	}
	public String lw1enc()
	{
		// Null when the enchantment name is absent.
		String temp = mystics.getConfig().getString("Gods.Laivai.HolyWand.EnchantmentName");
		return temp;
	}
	public String lw2enc()
	{
		String temp = mystics.getConfig().getString("Gods.Laivai.HolyWeapon.EnchantmentName");
		return temp;
	}
	public int lw1lvl()
	{
		int temp = mystics.getConfig().getInt("Gods.Laivai.HolyWand.EnchantmentLevel");
		return temp;
	}
	public int lw2lvl()
	{
		int temp = mystics.getConfig().getInt("Gods.Laivai.HolyWeapon.EnchantmentLevel");
		return temp;
	}
	public int iw1id()
	{
		int temp = mystics.getConfig().getInt("Gods.Ilys.HolyWand.Id");
		return temp;
	}
	public int iw2id()
	{
		int temp = mystics.getConfig().getInt("Gods.Ilys.HolyWeapon.Id");
		return temp;
	}
	public String iw1enc()
	{
		String temp = mystics.getConfig().getString("Gods.Ilys.HolyWand.EnchantmentName");
		return temp;
	}
	public String iw2enc()
	{
		String temp = mystics.getConfig().getString("Gods.Ilys.HolyWeapon.EnchantmentName");
		return temp;
	}
	public int iw1lvl()
	{
		int temp = mystics.getConfig().getInt("Gods.Ilys.HolyWand.EnchantmentLevel");
		return temp;
	}
	public int iw2lvl()
	{
		int temp = mystics.getConfig().getInt("Gods.Ilys.HolyWeapon.EnchantmentLevel");
		return temp;
	}
	public int vw1id()
	{
		int temp = mystics.getConfig().getInt("Gods.Vyth.HolyWand.Id");
		return temp;
	}
	public int vw2id()
	{
		int temp = mystics.getConfig().getInt("Gods.Vyth.HolyWeapon.Id");
		return temp;
	}
	public String vw1enc()
	{
		String temp = mystics.getConfig().getString("Gods.Vyth.HolyWand.EnchantmentName");
		return temp;
	}
	public String vw2enc()
	{
		String temp = mystics.getConfig().getString("Gods.Vyth.HolyWeapon.EnchantmentName");
		return temp;
	}
	public int vw1lvl()
	{
		int temp = mystics.getConfig().getInt("Gods.Vyth.HolyWand.EnchantmentLevel");
		return temp;
	}
	public int vw2lvl()
	{
		int temp = mystics.getConfig().getInt("Gods.Vyth.HolyWeapon.EnchantmentLevel");
		return temp;
	}
	public int tw1id()
	{
		int temp = mystics.getConfig().getInt("Gods.Tolyro.HolyWand.Id");
		return temp;
	}
	public int tw2id()
	{
		int temp = mystics.getConfig().getInt("Gods.Tolyro.HolyWeapon.Id");
		return temp;
	}
	public String tw1enc()
	{
		String temp = mystics.getConfig().getString("Gods.Tolyro.HolyWand.EnchantmentName");
		return temp;
	}
	public String tw2enc()
	{
		String temp = mystics.getConfig().getString("Gods.Tolyro.HolyWeapon.EnchantmentName");
		return temp;
	}
	public int tw1lvl()
	{
		int temp = mystics.getConfig().getInt("Gods.Tolyro.HolyWand.EnchantmentLevel");
		return temp;
	}
	public int tw2lvl()
	{
		int temp = mystics.getConfig().getInt("Gods.Tolyro.HolyWeapon.EnchantmentLevel");
		return temp;
	}
}
