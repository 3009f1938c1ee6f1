package me.alsator.mystics.altars;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import me.alsator.mystics.Mystics;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class AltarHandler {
	
	File namedfile;
	FileConfiguration namedfilecfg;
	
	public Mystics mystics;
	public AltarHandler(Mystics instance) {
		mystics = instance;
	}

	/**
	 * Fills Signs with every key in Data/altars.yml and its int value. If the file is missing,
	 * nothing is added.
	 */
	public void loadSigns(){
		
		namedfile = new File(mystics.getDataFolder(), "Data/altars.yml");
		namedfilecfg = YamlConfiguration.loadConfiguration(namedfile);
		
		if(!namedfile.exists()){
			return;
		}
		
		for(String names : namedfilecfg.getKeys(true)){
			mystics.Signs.put(names, namedfilecfg.getInt(names));
		}
		
	}
	
	public void saveSigns(){
		
		namedfile = new File(mystics.getDataFolder(), "Data/altars.yml");
		// Deleted before it is read, so that the file holds only the current Signs entries and a
		// removed altar is gone from it too. An IOException is only printed, and Signs in memory
		// stays as it is.
		namedfile.delete();
		namedfilecfg = YamlConfiguration.loadConfiguration(namedfile);
		
		for(Map.Entry<String, Integer> entry : mystics.Signs.entrySet()){
			namedfilecfg.set(entry.getKey(), entry.getValue());
		}
		
		try {
			namedfilecfg.save(namedfile);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
}
