/*
 * Writes a default SacrificeData.yml into the data folder when none exists, then always reloads
 * that file and fills eight maps on the plugin from it. Each of the four god sections holds an
 * Items list, parsed into a map keyed by integer id, and a Mobs list, parsed into a map keyed by
 * name; both map to god points.
 */
package me.alsator.mystics.util;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import me.alsator.mystics.Mystics;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ItemSacrificeData {

	File namedfile;
	FileConfiguration namedfilecfg;

	public ItemSacrificeData(Mystics instance)
	{
		this.mystics = instance;
	}
	public Mystics mystics;
	public void datavalues()
	{
		namedfile = new File(mystics.getDataFolder(), "SacrificeData.yml");
		// An existing file is never overwritten, so edits made to it persist across restarts.
		if (!namedfile.exists()) 
		{
		
			namedfilecfg = YamlConfiguration.loadConfiguration(namedfile);
			
			String header = "##For this, the format is [ItemID|MobName],[GodPoints]";
			String[] list = {"326,2","79,1","332,0.2","264,10","349,0.5","22,6"};
			String[] list2 = {"Squid,1","Silverfish,0.5"};
			namedfilecfg.set("Laivai.Sacrifice.Items",Arrays.asList(list));
			namedfilecfg.set("Laivai.Sacrifice.Mobs",Arrays.asList(list2));
			
			String[] list3 = {"341,2","338,1","39,0.2","388,10","17,0.2","86,6"};
			String[] list4 = {"Ocelot,0.5","Spider,1"};
			namedfilecfg.set("Ilys.Sacrifice.Items",Arrays.asList(list3));
			namedfilecfg.set("Ilys.Sacrifice.Mobs",Arrays.asList(list4));
			
			String[] list5 = {"327,3","348,0.6","87,0.1","370,6","88,0.2","369,6"};
			String[] list6 = {"PigZombie,1","Blaze,5","Ghast,5"};
			namedfilecfg.set("Vyth.Sacrifice.Items",Arrays.asList(list5));
			namedfilecfg.set("Vyth.Sacrifice.Mobs",Arrays.asList(list6));
			
			String[] list7 = {"337,0.2","263,0.4","81,1","295,0.5","265,1","266,2","331,3","49,6","381,10"};
			String[] list8 = {"Cow,0.5","Zombie,1"};
			namedfilecfg.set("Tolyro.Sacrifice.Items",Arrays.asList(list7));
			namedfilecfg.set("Tolyro.Sacrifice.Mobs",Arrays.asList(list8));
			
			// With copyHeader(true) the header line is written at the top of the saved file.
			namedfilecfg.options().header(header);
			namedfilecfg.options().copyHeader(true);
			// A failed save is only printed; the reload below then finds no file, every list reads
			// empty and the maps receive nothing.
			try {
				namedfilecfg.save(namedfile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		namedfile = new File(mystics.getDataFolder(), "SacrificeData.yml");
		
		// Loading happens on both paths, so freshly written defaults are read back the same way as
		// an edited file.
		namedfilecfg = YamlConfiguration.loadConfiguration(namedfile);
		List<String> listl = namedfilecfg.getStringList("Laivai.Sacrifice.Items");
		Integer size = listl.size();
		Integer i;
		for(i = 0; i<size; i++)
		{
			String temp = listl.get(i);
			String[] temp2 = temp.split(",");
			// The id must be an integer and the points a double: "332,0.2" puts 332 with 0.2. A
			// malformed entry throws and stops every later loop in this method, so the maps after
			// it stay unfilled; a repeated id keeps its last value.
			mystics.itemsl.put(Integer.parseInt(temp2[0]), Double.parseDouble(temp2[1]));
		}
		List<String> listi = namedfilecfg.getStringList("Ilys.Sacrifice.Items");
		size = listi.size();
		for(i = 0; i<size; i++)
		{
			String temp = listi.get(i);
			String[] temp2 = temp.split(",");
			mystics.itemsi.put(Integer.parseInt(temp2[0]), Double.parseDouble(temp2[1]));
		}
		List<String> listv = namedfilecfg.getStringList("Vyth.Sacrifice.Items");
		size = listv.size();
		for(i = 0; i<size; i++)
		{
			String temp = listv.get(i);
			String[] temp2 = temp.split(",");
			mystics.itemsv.put(Integer.parseInt(temp2[0]), Double.parseDouble(temp2[1]));
		}
		List<String> listt = namedfilecfg.getStringList("Tolyro.Sacrifice.Items");
		size = listt.size();
		for(i = 0; i<size; i++)
		{
			String temp = listt.get(i);
			String[] temp2 = temp.split(",");
			mystics.itemst.put(Integer.parseInt(temp2[0]), Double.parseDouble(temp2[1]));
		}
		List<String> mobi = namedfilecfg.getStringList("Ilys.Sacrifice.Mobs");
		size = mobi.size();
		for(i = 0; i<size; i++)
		{
			String temp = mobi.get(i);
			String[] temp2 = temp.split(",");
			// Mob keys keep the case and spelling exactly as written in the file, and a repeated
			// name keeps its last value.
			mystics.mobsi.put(temp2[0], Double.parseDouble(temp2[1]));
		}
		List<String> mobl = namedfilecfg.getStringList("Laivai.Sacrifice.Mobs");
		size = mobl.size();
		for(i = 0; i<size; i++)
		{
			String temp = mobl.get(i);
			String[] temp2 = temp.split(",");
			mystics.mobsl.put(temp2[0], Double.parseDouble(temp2[1]));
		}
		List<String> mobv = namedfilecfg.getStringList("Vyth.Sacrifice.Mobs");
		size = mobv.size();
		for(i = 0; i<size; i++)
		{
			String temp = mobv.get(i);
			String[] temp2 = temp.split(",");
			mystics.mobsv.put(temp2[0], Double.parseDouble(temp2[1]));
		}
		List<String> mobt = namedfilecfg.getStringList("Tolyro.Sacrifice.Mobs");
		size = mobt.size();
		for(i = 0; i<size; i++)
		{
			String temp = mobt.get(i);
			String[] temp2 = temp.split(",");
			mystics.mobst.put(temp2[0], Double.parseDouble(temp2[1]));
		}
	}
	
}
