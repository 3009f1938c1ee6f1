package me.alsator.mystics.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import me.alsator.mystics.Mystics;

public class ConHandler {

	public ConHandler(Mystics instance)
	{
		this.mystics = instance;
	}
	public Mystics mystics;
	
	public Connection con = null;
	
	/**
	 * Each call opens a new connection and stores it in the field. An SQLException, such as an
	 * unreachable database, goes to the caller.
	 */
	public Connection con() throws SQLException
	{
		String user = mystics.user;
		String pass = mystics.pass;
		String url = "jdbc:mysql://" + mystics.url + ":" + mystics.port+ "/" + mystics.DBName;
		
		con = DriverManager.getConnection(url,user,pass);
		
		return con;
	}
	
	public void mysqltables()
	{
		PreparedStatement st = null;
		try {
				con = con();
				// IF NOT EXISTS lets this run on every start. Name is the primary key, so each
				// player name has one row.
				st = con.prepareStatement("CREATE TABLE IF NOT EXISTS MysticsPlayers(Name VARCHAR(50) PRIMARY KEY, ChosenGod VARCHAR(50), GodPoints DOUBLE, MaxGodPoints DOUBLE);");
				st.executeUpdate();
				st.close();
				con.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
