/*
 * Lists the items a god accepts as sacrifices and the value of each. It answers "/mgod items",
 * which uses the player's stored god, and "/mgod items <god>". The god's Integer-keyed map is
 * copied into the itemsa field and printed line by line, with each material id turned into its
 * name. The field is cleared afterwards, so the next call starts empty.
 */
package me.alsator.mystics.cmds.mgod;

import java.util.HashMap;
import java.util.Map;

import me.alsator.mystics.Mystics;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ItemSacrifices {

	public Mystics mystics;
	public ItemSacrifices(Mystics instance) {
		mystics = instance;
	}
	
	Player p;
	String currentgod;
	/**
	 * Shared between calls; the two return paths below leave it empty because they run before
	 * anything is put into it.
	 */
	Map<Integer, Double> itemsa = new HashMap<Integer, Double>();
	
	
	public void info(){
		CommandSender sender = mystics.cmdhndlr.sender();
		String[] args = mystics.cmdhndlr.args();
		
		p = (Player) sender;
		
		if(p.hasPermission("mystics.mgod.help.sacrifices")){
			if(args.length == 1){
				// With exactly one argument, the god stored for the player is used.
				currentgod = mystics.playerGod.get(p.getName());
			}else if(args.length >= 2){
				// Only args[1] names the god, so "items Vyth extra" lists vyth's items.
				currentgod = args[1].toLowerCase();
			}
			
			if(currentgod != null  && currentgod != ""){
				// Lowercased here, after the check, since a player with no god has none.
				currentgod = currentgod.toLowerCase();
				// These are substring tests and the first match wins, so "laivai2" selects laivai.
				if(currentgod.contains("laivai")){
					for(Map.Entry<Integer, Double> entry : mystics.itemsl.entrySet()){
							itemsa.put(entry.getKey(), entry.getValue());
					}
				}
				else if(currentgod.contains("ilys")){
					for(Map.Entry<Integer, Double> entry : mystics.itemsi.entrySet()){
						itemsa.put(entry.getKey(), entry.getValue());
					}
				}
				else if(currentgod.contains("vyth")){
					for(Map.Entry<Integer, Double> entry : mystics.itemsv.entrySet()){
						itemsa.put(entry.getKey(), entry.getValue());
					}
				}
				else if(currentgod.contains("tolyro")){
					for(Map.Entry<Integer, Double> entry : mystics.itemst.entrySet()){
						itemsa.put(entry.getKey(), entry.getValue());
					}
				}else{
					p.sendMessage(mystics.msgs.goderror());
					return;
				}
				
				p.sendMessage(ChatColor.GOLD + "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
				p.sendMessage(" ");
				p.sendMessage(ChatColor.DARK_AQUA + "" + ChatColor.BOLD + "   Mystics - Item Sacrifices - " + currentgod.toUpperCase());
				p.sendMessage(" ");
				p.sendMessage(ChatColor.DARK_AQUA + "     [Item]  " +ChatColor.GOLD + " -  [Value]");
				p.sendMessage(" ");
				
				for(Map.Entry<Integer, Double> entry : itemsa.entrySet()){
					
					// getMaterial gives the enum constant, whose toString is its upper-case name;
					// underscores become spaces and the result is lower-cased.
					String id = Material.getMaterial(entry.getKey()).toString();
					String items = id.replace("_", " ");
					
					p.sendMessage(ChatColor.DARK_AQUA + "     ([" + items.toLowerCase() + "]  "+ ChatColor.GOLD + " -  [" + entry.getValue() + "]" + ChatColor.DARK_AQUA + ")");
					
				}
				p.sendMessage(" ");
				p.sendMessage(mystics.msgs.itemsacrificehelp());
			}else{
				p.sendMessage(mystics.msgs.goderror());
				return;
			}
			itemsa.clear();
		}else{
			p.sendMessage(mystics.msgs.pexerror());
		}
	}
	
}
