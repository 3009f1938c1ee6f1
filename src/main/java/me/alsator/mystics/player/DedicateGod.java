/*
 * Lets a player switch to the god named on a registered sign by right-clicking it. The sign's
 * block coordinates and world form the key looked up in mystics.Signs. The sign's third line then
 * picks one of four gods, each with its own cost getter and join permission. A switch charges the
 * cost when an economy is present and records the god in playerGod. If resetonchange is set, it
 * also restores the default points and maximum in playerPoints and playerMaxPoints. The values for
 * each click are kept in instance fields, so each click overwrites those of the last.
 */
package me.alsator.mystics.player;

import java.io.File;
import java.sql.Connection;

import me.alsator.mystics.Mystics;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class DedicateGod implements Listener {
	
	Player p;
	Block b;
	
	File namedfile;
	FileConfiguration namedfilecfg;
	Connection con;
	
	boolean economycheck;
	int datatype;
	double balance, cost;
	String lockkey, player, currentGod;
	int X, Y, Z;
	String chosenGod;
	
    public Mystics mystics;
	public DedicateGod(Mystics instance) {
		mystics = instance;
	}
	Sign s;
	@EventHandler
	public void OnPlayerSignClick(PlayerInteractEvent e) {
		p = e.getPlayer();
		player = e.getPlayer().getName();
		if(e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			// Only blocks whose type id is 63 or 68 get past here, and the cast to Sign below
			// relies on it.
			if ((e.getClickedBlock().getTypeId() != 63) && (e.getClickedBlock().getTypeId() != 68)){
				
				return;
			}
			Sign s = (Sign) e.getClickedBlock().getState();
			X = e.getClickedBlock().getX();
			Y = e.getClickedBlock().getY();
			Z = e.getClickedBlock().getZ();
			// The key has the form "x,y,z,world", for example "10,64,-5,world". It must match the
			// format that ItemSacrifice builds for the same sign.
			if(mystics.Signs.containsKey(X+","+Y+","+Z+","+e.getClickedBlock().getWorld().getName())){
				// getLine(2) is the sign's third line. The tests are substring tests taken in the
				// order Laivai, Ilys, Vyth, Tolyro, so a line that names two gods goes to the
				// first of them in that order.
				if(s.getLine(2).contains("Laivai")) {
					cost = mystics.filehndlr.lcost();
					if(p.hasPermission("mystics.gods.laivai.join")){
						currentGod = mystics.playerGod.get(p.getName());
						// A player who already follows this god is refused before any money is
						// taken.
						if(currentGod.contains("Laivai")){
							e.setCancelled(true);
							p.sendMessage(mystics.msgs.worshiperror());
							return;
						}
						
						// With no economy the switch is free. Otherwise, for example, a balance of
						// 40 against a cost of 50 sends the message with 50, cancels the click and
						// withdraws nothing.
						if(Mystics.economy != null) {
							balance = Mystics.economy.getBalance(e.getPlayer().getName());
							if(balance < cost) {
								e.getPlayer().sendMessage(mystics.msgs.moneyerror() + cost);
								e.setCancelled(true);
								return;
							}
							Mystics.economy.withdrawPlayer(e.getPlayer().getName(), cost);
						}
					
						
						chosenGod = "Laivai";
						mystics.playerGod.put(p.getName(), chosenGod);
						// Without the reset, the points and maximum earned under the old god carry
						// over to the new one.
						if(mystics.filehndlr.resetonchange()) {
							mystics.playerPoints.put(p.getName(), mystics.filehndlr.defaultpoints());
							mystics.playerMaxPoints.put(p.getName(), mystics.filehndlr.defaultmaxpoints());
						}
						e.getPlayer().sendMessage(mystics.msgs.allegiancechange() + chosenGod);
						return;
					}
					// A player without the join permission gets the message, but the click is not
					// cancelled.
					p.sendMessage(mystics.msgs.pexerror());
					return;
				}else if(s.getLine(2).contains("Ilys")) {
					cost = mystics.filehndlr.icost();
					if(p.hasPermission("mystics.gods.ilys.join")){
						currentGod = mystics.playerGod.get(p.getName());
						if(currentGod.contains("Ilys")){
							e.setCancelled(true);
							p.sendMessage(mystics.msgs.worshiperror());
							return;
						}
						if(Mystics.economy != null) {
							balance = Mystics.economy.getBalance(e.getPlayer().getName());
							if(balance < cost) {
								e.getPlayer().sendMessage(mystics.msgs.moneyerror() + cost);
								e.setCancelled(true);
								return;
							}
							Mystics.economy.withdrawPlayer(e.getPlayer().getName(), cost);
						}
						
						chosenGod = "Ilys";
						mystics.playerGod.put(p.getName(), chosenGod);
						if(mystics.filehndlr.resetonchange()) {
							mystics.playerPoints.put(p.getName(), mystics.filehndlr.defaultpoints());
							mystics.playerMaxPoints.put(p.getName(), mystics.filehndlr.defaultmaxpoints());
						}
						e.getPlayer().sendMessage(mystics.msgs.allegiancechange() + chosenGod);
						return;
					}
					p.sendMessage(mystics.msgs.pexerror());
					return;
				}else if(s.getLine(2).contains("Vyth")) {
					cost = mystics.filehndlr.vcost();
					if(p.hasPermission("mystics.gods.vyth.join")){
						currentGod = mystics.playerGod.get(p.getName());
						if(currentGod.contains("Vyth")){
							e.setCancelled(true);
							p.sendMessage(mystics.msgs.worshiperror());
							return;
						}
						if(Mystics.economy != null) {
							balance = Mystics.economy.getBalance(e.getPlayer().getName());
							if(balance < cost) {
								e.getPlayer().sendMessage(mystics.msgs.moneyerror() + cost);
								e.setCancelled(true);
								return;
							}
							Mystics.economy.withdrawPlayer(e.getPlayer().getName(), cost);
						}
						
						
						
						chosenGod = "Vyth";
						mystics.playerGod.put(p.getName(), chosenGod);
						if(mystics.filehndlr.resetonchange()) {
							mystics.playerPoints.put(p.getName(), mystics.filehndlr.defaultpoints());
							mystics.playerMaxPoints.put(p.getName(), mystics.filehndlr.defaultmaxpoints());
						}
						e.getPlayer().sendMessage(mystics.msgs.allegiancechange() + chosenGod);
						return;
					}
					p.sendMessage(mystics.msgs.pexerror());
					return;
				}else if(s.getLine(2).contains("Tolyro")) {
					cost = mystics.filehndlr.tcost();
					if(p.hasPermission("mystics.gods.tolyro.join")){
						currentGod = mystics.playerGod.get(p.getName());
						if(currentGod.contains("Tolyro")){
							e.setCancelled(true);
							p.sendMessage(mystics.msgs.worshiperror());
							return;
						}
						if(Mystics.economy != null) {
							balance = Mystics.economy.getBalance(e.getPlayer().getName());
							if(balance < cost) {
								e.getPlayer().sendMessage(mystics.msgs.moneyerror() + cost);
								e.setCancelled(true);
								return;
							}
							Mystics.economy.withdrawPlayer(e.getPlayer().getName(), cost);
						}
						
						
						chosenGod = "Tolyro";
						mystics.playerGod.put(p.getName(), chosenGod);
						if(mystics.filehndlr.resetonchange()) {
							mystics.playerPoints.put(p.getName(), mystics.filehndlr.defaultpoints());
							mystics.playerMaxPoints.put(p.getName(), mystics.filehndlr.defaultmaxpoints());
						}
						e.getPlayer().sendMessage(mystics.msgs.allegiancechange() + chosenGod);
						return;
					}
					p.sendMessage(mystics.msgs.pexerror());
					return;
				}
				// The sign is registered, but its third line names none of the four gods, so
				// nothing happens.
				return;
			}
			return;
		}
		return;
	}
}
