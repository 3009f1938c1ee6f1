/*
 * Loads or creates a player's god and point data at login and copies it into playerGod,
 * playerPoints and playerMaxPoints. If mystics.datatype contains "mysql", the database is used.
 * Otherwise a YAML file per player under Data/Players is used. Both ways give a new player the
 * configured default god, points and maximum. The values pass through the fields pname, chosenGod,
 * currentpoints and maxpoints, which both helpers read and write. So onPlayerLogin must set p and
 * pname before either helper runs.
 */
package me.alsator.mystics.player;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import me.alsator.mystics.Mystics;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class Login implements Listener {
	
    public Mystics mystics;
	public Login(Mystics instance) {
		mystics = instance;
	}
	Player p;
	public String pname, chosenGod;
	public Double currentpoints, maxpoints;
	String datatype;
	
	File namedfile;
	FileConfiguration namedfilecfg;
	
	Connection con;
	
	@EventHandler
	public void onPlayerLogin(PlayerLoginEvent event) {
		p = event.getPlayer();
		pname = event.getPlayer().getName();
		datatype = mystics.datatype;
		if(datatype.contains("mysql")){
			mystics.msgs.log.info("[Mystics] is creating a MySQL Query for " + pname + ".");
			playerdb();
		}else{
			mystics.msgs.log.info("[Mystics] is creating a YAML file for " + pname + ".");
			playerfiles();
		}
	}
	
	public void playerfiles() {
		// The file is named after the player, as in Data/Players/<name>.yml.
		namedfile = new File(mystics.getDataFolder(), "Data/Players/"+pname+".yml");
		if(!namedfile.exists()) {
			chosenGod = mystics.filehndlr.defaultgod();
			currentpoints = mystics.filehndlr.defaultpoints();
			maxpoints = mystics.filehndlr.defaultmaxpoints();
			namedfilecfg = YamlConfiguration.loadConfiguration(namedfile);
			namedfilecfg.set("player.name", pname);
			namedfilecfg.set("player.chosengod", chosenGod);
			namedfilecfg.set("player.points", currentpoints);
			namedfilecfg.set("player.maxpoints", maxpoints);
			try {
				// If saving fails, the stack trace is printed and the defaults still go into the
				// maps.
				namedfilecfg.save(namedfile);
			}catch (IOException e) {
				e.printStackTrace();
			}
		}else {
			mystics.msgs.log.info("[Mystics] has found a player file for " + pname + ".");
			namedfile = new File(mystics.getDataFolder(), "Data/Players/"+pname+".yml");
			namedfilecfg = YamlConfiguration.loadConfiguration(namedfile);
			chosenGod = namedfilecfg.getString("player.chosengod");
			// With YAML, getDouble gives 0.0 for a missing key, so a file without points loads as
			// zero.
			currentpoints = namedfilecfg.getDouble("player.points");
			maxpoints = namedfilecfg.getDouble("player.maxpoints");
		}
		mystics.playerGod.put(p.getName(), chosenGod);
		mystics.playerPoints.put(p.getName(), currentpoints);
		mystics.playerMaxPoints.put(p.getName(), maxpoints);
	}
	
	/**
	 * Tries to insert a new row with the defaults first. Any SQLException from that attempt is
	 * taken to mean the player already exists, and their stored values are read instead.
	 */
	public void playerdb(){
		Connection con = null;
		PreparedStatement st = null;
		try {
			chosenGod = mystics.filehndlr.defaultgod();
			currentpoints = mystics.filehndlr.defaultpoints();
			maxpoints = mystics.filehndlr.defaultmaxpoints();
			con = mystics.conhndlr.con();
			// The two point values are written into the SQL text, while the name and god are
			// bound. Defaults of 0.0 and 100.0 give "VALUES (?, ?, 0.0, 100.0)".
			st = con.prepareStatement("INSERT INTO MysticsPlayers(Name, ChosenGod, GodPoints, MaxGodPoints) VALUES (?, ?, "+currentpoints+", "+maxpoints+");");
			st.setString(1, pname.trim());
			st.setString(2, chosenGod);
			st.executeUpdate();
			st.close();
			con.close();
		}catch(SQLException e) {
			// insert fails for a known player, so load the stored values instead
			mystics.msgs.log.info("[Mystics] has recognised " + pname + ".");
			try {
				// The insert's connection is closed, and its statement with it, before the next opens.
				if(con != null) {
					con.close();
				}
				con = mystics.conhndlr.con();
				st = con.prepareStatement("SELECT ChosenGod FROM MysticsPlayers WHERE name=?");
				st.setString(1, pname);
				ResultSet rs = st.executeQuery();
				// If there is no row, reading the column throws an SQLException, and the e1
				// handler returns.
				rs.next();
				chosenGod = rs.getString("ChosenGod");
				st.close();
				st = con.prepareStatement("SELECT GodPoints FROM MysticsPlayers WHERE name=?");
				st.setString(1, pname);
				ResultSet rs2 = st.executeQuery();
				rs2.next();
				currentpoints = rs2.getDouble("GodPoints");
				st.close();
				st = con.prepareStatement("SELECT MaxGodPoints FROM MysticsPlayers WHERE name=?");
				st.setString(1, pname);
				ResultSet rs3 = st.executeQuery();
				rs3.next();
				maxpoints = rs3.getDouble("MaxGodPoints");
				st.close();
				con.close();
			}catch (SQLException e1) {
				e1.printStackTrace();
				// Nothing was read, so the maps get no defaults that a logout would write over the
				// stored values.
				return;
			}
		}
		// Runs after either a successful insert or a successful read, so the maps hold the
		// defaults or the stored values.
		mystics.playerGod.put(p.getName(), chosenGod);
		mystics.playerPoints.put(p.getName(), currentpoints);
		mystics.playerMaxPoints.put(p.getName(), maxpoints);

	}
}
