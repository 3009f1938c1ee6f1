package me.alsator.mystics.player;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import me.alsator.mystics.Mystics;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Listener that saves a quitting player's god and points, to MySQL or to a YAML file, and then
 * drops the player from the in-memory maps, unless the MySQL save failed.
 */
public class Logout implements Listener{
	
	public Mystics mystics;
	public Logout(Mystics instance)
	{
		this.mystics = instance;
	}
	
	String playerName;
	String god;
	Double points;
	Double maxpoints;
	
	File namedfile;
	Connection con;
	FileConfiguration namedfilecfg;
	
	/**
	 * HIGH priority runs this after any LOW and NORMAL handlers of the same quit event.
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void OnPlayerLogout(PlayerQuitEvent e)
	{
		//set the datatype
		String datatype = mystics.filehndlr.datatype();
		
		//get player details
		playerName = e.getPlayer().getName();
		// The map values are read before saving and removed only afterwards, because both save
		// methods read these fields.
		god = mystics.playerGod.get(playerName);
		points = mystics.playerPoints.get(playerName);
		maxpoints = mystics.playerMaxPoints.get(playerName);
		
			//if the file type is determined to be mysql...
			if (datatype.contains("mysql") ) 
			{
				// A player whose values were never loaded, or failed to save, is written nowhere
				// and keeps what the maps hold.
				if (points == null || !playerdb()) {
					return;
				}
			}
			else
			{
				playerfiles();
			}
		
		//remove the player from the hashmap
		Object removedGod = mystics.playerGod.remove(playerName);
		Object removedPoints = mystics.playerPoints.remove(playerName);
		Object removedMaxPoints = mystics.playerMaxPoints.remove(playerName);
		// The removed values are joined with no separator, so god "G" with 5.0 and 10.0 logs as
		// "G5.010.0". A player missing from a map logs "null" for that value.
		mystics.msgs.log.info("[Mystics] recognised "+playerName+"("+ removedGod +removedPoints +removedMaxPoints+") has logged out");
	}

	//Save the player's details to file
	public void playerfiles()
	{
		// There is one file per player name. Loading it first keeps any other keys already in the
		// file, and a missing file loads as an empty config.
		namedfile = new File(mystics.getDataFolder(), "Data/Players/"+playerName+".yml");
		namedfilecfg = YamlConfiguration.loadConfiguration(namedfile);
		
		namedfilecfg.set("player.chosengod",god);
		namedfilecfg.set("player.points",points);
		namedfilecfg.set("player.maxpoints",maxpoints);
		
		try {
			namedfilecfg.save(namedfile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	//Save the player's details to mysql; false when an SQLException stopped it
	public boolean playerdb()
	{
		PreparedStatement st = null;
		Connection con = null;
		 try {
			 con = mystics.conhndlr.con();
			 
			//save attributes to the database
			st = con.prepareStatement("UPDATE MysticsPlayers SET ChosenGod=? WHERE name=?;");
			st.setString(1, god);
			st.setString(2, playerName);
			st.executeUpdate();
			st.close();
			st = con.prepareStatement("UPDATE MysticsPlayers SET GodPoints=? WHERE name=?;");
			st.setObject(1, points);
			st.setString(2, playerName);
			st.executeUpdate();
			st.close();
			st = con.prepareStatement("UPDATE MysticsPlayers SET MaxGodPoints=? WHERE name=?;");
			st.setObject(1, maxpoints);
			st.setString(2, playerName);
			st.executeUpdate();
			st.close();
			con.close();
			return true;
		 }
		 catch(SQLException e)
		 {
		 	// An SQLException skips the updates that remain.
		 	mystics.msgs.log.warning("[Mystics] could not save " + playerName + ": " + e.getMessage());
		 	return false;
		 }
	}

}
