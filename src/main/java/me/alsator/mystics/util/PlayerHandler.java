/*
 * Loads and saves three per-player maps held on the plugin instance (the God each player follows,
 * current points and maximum points), with one YAML file per map under the plugin's Data folder.
 * Loading reads players.yml, points.yml and maxpoints.yml in that order into playerGod,
 * playerPoints and playerMaxPoints, and saving writes the same maps back to the same files. Both
 * methods reuse the fields namedfile and namedfilecfg as scratch state, so the two should not run
 * at the same time.
 */
package me.alsator.mystics.util;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import me.alsator.mystics.Mystics;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class PlayerHandler {
	
	public Mystics mystics;
	
    public PlayerHandler(Mystics instance) {
            mystics = instance;
    }
    
    /**
     * Scratch state that is overwritten for each of the three files in turn; after a call it holds
     * whichever file was handled last.
     */
    File namedfile;
    FileConfiguration namedfilecfg;
    
public void loadPlayers(){
        
        namedfile = new File(mystics.getDataFolder(), "Data/players.yml");
        namedfilecfg = YamlConfiguration.loadConfiguration(namedfile);
        
        // A missing file ends the whole load, so without players.yml neither points file is read,
        // and without points.yml the max points are not read.
        if (!namedfile.exists()) {
                return;
        }
        
        
        // getKeys(true) also lists nested paths; each key's value replaces any entry the map
        // already holds, and players not in the file keep their current values.
        for(String getplayername : namedfilecfg.getKeys(true)){
            mystics.playerGod.put(getplayername, namedfilecfg.getString(getplayername));                        
        }
        
        namedfile = new File(mystics.getDataFolder(), "Data/points.yml");
        namedfilecfg = YamlConfiguration.loadConfiguration(namedfile);
        
        if (!namedfile.exists()) {
                return;
        }
        
        for(String getpointname : namedfilecfg.getKeys(true)){
            // getDouble gives 0 for a value that is not a number, so such an entry loads as zero
            // points.
            mystics.playerPoints.put(getpointname, namedfilecfg.getDouble(getpointname));                        
        }
        
        namedfile = new File(mystics.getDataFolder(), "Data/maxpoints.yml");
        namedfilecfg = YamlConfiguration.loadConfiguration(namedfile);
        
        if (!namedfile.exists()) {
                return;
        }
        
        for(String getpointname : namedfilecfg.getKeys(true)){
            mystics.playerMaxPoints.put(getpointname, namedfilecfg.getDouble(getpointname));                        
        }       
}

public void savePlayers(){
            namedfile = new File(mystics.getDataFolder(), "Data/players.yml");
            // The file is read before it is deleted, so keys already in it stay in the
            // configuration: saving the map {p1: g1} over a file holding {p2: g2} writes both
            // entries.
            namedfilecfg = YamlConfiguration.loadConfiguration(namedfile);
            
            if (namedfile.exists()){
                    // Deleting the file does not clear the configuration already loaded; the save
                    // below creates the file again.
                    namedfile.delete();
            }
            
            for (Map.Entry<String, String> entry : mystics.playerGod.entrySet()) {
                    namedfilecfg.set(entry.getKey(), entry.getValue());
            }
            
            try {
                    // A failed save is only printed, and the method goes on to the next file.
                    namedfilecfg.save(namedfile);
            } catch (IOException e) {
                    e.printStackTrace();
            }
            
            namedfile = new File(mystics.getDataFolder(), "Data/points.yml");
            namedfilecfg = YamlConfiguration.loadConfiguration(namedfile);
            
            if (namedfile.exists()){
                    namedfile.delete();
            }
            
            for (Map.Entry<String, Double> entry : mystics.playerPoints.entrySet()) {
                    namedfilecfg.set(entry.getKey(), entry.getValue());
            }
            
            try {
                    namedfilecfg.save(namedfile);
            } catch (IOException e) {
                    e.printStackTrace();
            }
            
            namedfile = new File(mystics.getDataFolder(), "Data/maxpoints.yml");
            // Max points go through the same read, delete, overwrite and save steps as the other
            // two files.
            namedfilecfg = YamlConfiguration.loadConfiguration(namedfile);
            
            if (namedfile.exists()){
                    namedfile.delete();
            }
            
            for (Map.Entry<String, Double> entry : mystics.playerMaxPoints.entrySet()) {
                    namedfilecfg.set(entry.getKey(), entry.getValue());
            }
            
            try {
                    namedfilecfg.save(namedfile);
            } catch (IOException e) {
                    e.printStackTrace();
            }
    
    }

}
