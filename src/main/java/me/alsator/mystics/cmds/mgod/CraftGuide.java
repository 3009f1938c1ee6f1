/*
 * Shows a player the ingredients for the holy weapon or wand of the god stored for them in
 * mystics.playerGod, and what the craft gives. info reads the sender and arguments held in
 * mystics.cmdhndlr, so it needs the command handler to have set them first. With two arguments it
 * copies the god's ingredient map into a local map and takes the result's item id, enchantment
 * name and level from mystics.filehndlr. It then prints one line per ingredient and a closing line
 * naming the result. Other argument counts get a fixed message instead.
 */
package me.alsator.mystics.cmds.mgod;

import java.util.HashMap;
import java.util.Map;

import me.alsator.mystics.Mystics;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CraftGuide {

	public Mystics mystics;
	public CraftGuide(Mystics instance) {
		mystics = instance;
	}
	
	/**
	 * Both are set again at the start of each call before being read, so values left by an earlier
	 * call are never used.
	 */
	Player p;
	String currentgod;
	
	public void info(){
		CommandSender sender = mystics.cmdhndlr.sender();
		String[] args = mystics.cmdhndlr.args();
		
		// The sender must be a player, since the cast fails for any other sender.
		p = (Player) sender;
		
		Map<String, Double> itemsa = new HashMap<String, Double>();
		
		// id, enc and lvl are set only inside the copy loops, so they keep these starting values
		// when the god's map has no entries.
		int id = 0;
		String enc = null;
		int lvl = 0;
		
		// Checked first, so three or more arguments, such as "craft weapon extra", end here before
		// any god lookup.
		if(args.length >= 3){
			p.sendMessage(mystics.msgs.cmderror());
			return;
		}
		if(args.length == 1){
			p.sendMessage(mystics.msgs.mgodcraft());
			return;
		}
		if(args.length == 2){
			// The god comes from the player's stored entry, not from args. A player with no god
			// reads as "null", which no god matches.
			currentgod = String.valueOf(mystics.playerGod.get(p.getName())).toLowerCase();
			// The permission is checked only on the two-argument path; the one-argument message
			// above is sent without it.
			if(p.hasPermission("mystics.mgod.help.crafting")){	
				// Matched as a substring, so "weapons" also selects this branch.
				if(args[1].contains("weapon")){	
					// The first god name found in the stored value wins, tested in the order
					// laivai, ilys, vyth, tolyro.
					if(currentgod.contains("laivai")){
						for(Map.Entry<String, Double> entry : mystics.weaponl.entrySet()){
							itemsa.put(entry.getKey(), entry.getValue());
							// These getters are called again for every entry, and the values from
							// the last call are the ones used in the closing line.
							id = mystics.filehndlr.lw2id();
							enc = mystics.filehndlr.lw2enc();
							lvl = mystics.filehndlr.lw2lvl();
						}
					}else if(currentgod.contains("ilys")){
						for(Map.Entry<String, Double> entry : mystics.weaponi.entrySet()){
							itemsa.put(entry.getKey(), entry.getValue());
							id = mystics.filehndlr.iw2id();
							enc = mystics.filehndlr.iw2enc();
							lvl = mystics.filehndlr.iw2lvl();
						}
					}else if(currentgod.contains("vyth")){
						for(Map.Entry<String, Double> entry : mystics.weaponv.entrySet()){
							itemsa.put(entry.getKey(), entry.getValue());
							id = mystics.filehndlr.vw2id();
							enc = mystics.filehndlr.vw2enc();
							lvl = mystics.filehndlr.vw2lvl();
						}
					}else if(currentgod.contains("tolyro")){
						for(Map.Entry<String, Double> entry : mystics.weapont.entrySet()){
							itemsa.put(entry.getKey(), entry.getValue());
							id = mystics.filehndlr.tw2id();
							enc = mystics.filehndlr.tw2enc();
							lvl = mystics.filehndlr.tw2lvl();
						}
					}else{
						p.sendMessage(mystics.msgs.goderror());
						return;
					}
					
					// Reached only when one of the four gods matched.
					p.sendMessage(ChatColor.GOLD + "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
					p.sendMessage(" ");
					p.sendMessage(ChatColor.DARK_AQUA + "" + ChatColor.BOLD + "   Mystics - Weapon Crafts - " + currentgod.toUpperCase());
					p.sendMessage(" ");
					p.sendMessage(ChatColor.DARK_AQUA + "     [Item]  " +ChatColor.GOLD + " -  [Value]");
					p.sendMessage(" ");
					
					for(Map.Entry<String, Double> entry : itemsa.entrySet()){
						
						String id2 = entry.getKey();
						
						// Keys for rewards other than items must contain xp, money or points;
						// every other key must be a whole-number material id, or parseInt throws
						// NumberFormatException.
						if(!id2.contains("xp") && !id2.contains("money") && !id2.contains("points")){
							id2 = Material.getMaterial(Integer.parseInt(entry.getKey())).name();
						}
						// Material names are upper-case enum constants, so a converted id never
						// matches these lower-case tests; a key such as "points" becomes
						// "GodPoints" and is printed as "godpoints".
						if(id2.contains("points")){
							id2 = "GodPoints";
						}
						if(id2.contains("money")){
							// The key is replaced by the economy's plural currency name.
							id2 = Mystics.economy.currencyNamePlural();
						}
						if(id2.contains("xp")){
							id2 = "EXP";
						}
						
						String items = id2.replace("_", " ");
						
						// The value prints as a Double, so 5 shows as "5.0".
						p.sendMessage(ChatColor.DARK_AQUA + "     ([" + items.toLowerCase() + "]  "+ ChatColor.GOLD + " -  [" + entry.getValue() + "]" + ChatColor.DARK_AQUA + ")");
						
					}
					p.sendMessage(" ");
					// The result's item name comes from its material id, with underscores turned
					// into spaces and lower-cased, and the enchantment name is treated the same
					// way.
					p.sendMessage(ChatColor.GOLD + "This will give you a " + Material.getMaterial(id).name().replace("_", " ").toLowerCase() + " empowered with " + enc.replace("_", " ").toLowerCase() + " at level " + lvl + ".");
					itemsa.clear();
					return;
				}else if(args[1].contains("wand")){
					if(currentgod.contains("laivai")){
						for(Map.Entry<String, Double> entry : mystics.wandl.entrySet()){
							itemsa.put(entry.getKey(), entry.getValue());
							id = mystics.filehndlr.lw1id();
							enc = mystics.filehndlr.lw1enc();
							lvl = mystics.filehndlr.lw1lvl();
						}
					}else if(currentgod.contains("ilys")){
						for(Map.Entry<String, Double> entry : mystics.wandi.entrySet()){
							itemsa.put(entry.getKey(), entry.getValue());
							id = mystics.filehndlr.iw1id();
							enc = mystics.filehndlr.iw1enc();
							lvl = mystics.filehndlr.iw1lvl();
						}
					}else if(currentgod.contains("vyth")){
						for(Map.Entry<String, Double> entry : mystics.wandv.entrySet()){
							itemsa.put(entry.getKey(), entry.getValue());
							id = mystics.filehndlr.vw1id();
							enc = mystics.filehndlr.vw1enc();
							lvl = mystics.filehndlr.vw1lvl();
						}
					}else if(currentgod.contains("tolyro")){
						for(Map.Entry<String, Double> entry : mystics.wandt.entrySet()){
							itemsa.put(entry.getKey(), entry.getValue());
							id = mystics.filehndlr.tw1id();
							enc = mystics.filehndlr.tw1enc();
							lvl = mystics.filehndlr.tw1lvl();
						}
					}else{
						p.sendMessage(mystics.msgs.goderror());
						return;
					}
					
					p.sendMessage(ChatColor.GOLD + "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
					p.sendMessage(" ");
					p.sendMessage(ChatColor.DARK_AQUA + "" + ChatColor.BOLD + "   Mystics - Wand Crafts - " + currentgod.toUpperCase());
					p.sendMessage(" ");
					p.sendMessage(ChatColor.DARK_AQUA + "     [Item]  " +ChatColor.GOLD + " -  [Value]");
					p.sendMessage(" ");
					
					for(Map.Entry<String, Double> entry : itemsa.entrySet()){
						
						String id2 = entry.getKey();
						
						if(!id2.contains("xp") && !id2.contains("money") && !id2.contains("points")){
							id2 = Material.getMaterial(Integer.parseInt(entry.getKey())).name();
						}
						if(id2.contains("points")){
							id2 = "GodPoints";
						}
						if(id2.contains("money")){
							id2 = Mystics.economy.currencyNamePlural();
						}
						if(id2.contains("xp")){
							id2 = "EXP";
						}
						
						String items = id2.replace("_", " ");
						
						p.sendMessage(ChatColor.DARK_AQUA + "     ([" + items.toLowerCase() + "]  "+ ChatColor.GOLD + " -  [" + entry.getValue() + "]" + ChatColor.DARK_AQUA + ")");

					}
					p.sendMessage(" ");
					p.sendMessage(ChatColor.GOLD + "This will give you a " + Material.getMaterial(id).name().replace("_", " ").toLowerCase() + " empowered with " + enc.replace("_", " ").toLowerCase() + " at level " + lvl + ".");
					itemsa.clear();
					return;
				}			
			}else{
				p.sendMessage(mystics.msgs.pexerror());
				return;
			}
		}
	}
	
}
