/*
 * Lists the mobs a god accepts as sacrifices, with their values. The god comes from the player's
 * stored entry for "/mgod mobs", or from the second argument otherwise. It follows the same flow
 * as the item listing, but its maps are keyed by mob name strings, which are printed with only
 * underscores and case changed. The mobsa field is filled, printed and cleared within one call.
 */
package me.alsator.mystics.cmds.mgod;

import java.util.HashMap;
import java.util.Map;

import me.alsator.mystics.Mystics;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MobSacrifices {
	
	public Mystics mystics;
	public MobSacrifices(Mystics instance) {
		mystics = instance;
	}
	
	Player p;
	String currentgod;
	Map<String, Double> mobsa = new HashMap<String, Double>();
	
	
	public void info(){
		CommandSender sender = mystics.cmdhndlr.sender();
		String[] args = mystics.cmdhndlr.args();
		
		p = (Player) sender;
		
		// Same permission node as the item listing, so one grant opens both.
		if(p.hasPermission("mystics.mgod.help.sacrifices")){
			if(args.length == 1){
				currentgod = mystics.playerGod.get(p.getName());
			}else if(args.length >= 2){
				currentgod = args[1].toLowerCase();
			}
			
			if(currentgod != null  && currentgod != ""){
				// Lowercased here, after the check, since a player with no god has none.
				currentgod = currentgod.toLowerCase();
				// These are substring tests and the first match wins, in the order laivai, ilys,
				// vyth, tolyro.
				if(currentgod.contains("laivai")){
					for(Map.Entry<String, Double> entry : mystics.mobsl.entrySet()){
							mobsa.put(entry.getKey(), entry.getValue());
					}
				}
				else if(currentgod.contains("ilys")){
					for(Map.Entry<String, Double> entry : mystics.mobsi.entrySet()){
						mobsa.put(entry.getKey(), entry.getValue());
					}
				}
				else if(currentgod.contains("vyth")){
					for(Map.Entry<String, Double> entry : mystics.mobsv.entrySet()){
						mobsa.put(entry.getKey(), entry.getValue());
					}
				}
				else if(currentgod.contains("tolyro")){
					for(Map.Entry<String, Double> entry : mystics.mobst.entrySet()){
						mobsa.put(entry.getKey(), entry.getValue());
					}
				}else{
					p.sendMessage(mystics.msgs.goderror());
					return;
				}
				
				p.sendMessage(ChatColor.GOLD + "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
				p.sendMessage(" ");
				p.sendMessage(ChatColor.DARK_AQUA + "" + ChatColor.BOLD + "   Mystics - Item Sacrifices - " + currentgod.toUpperCase());
				p.sendMessage(" ");
				p.sendMessage(ChatColor.DARK_AQUA + "     [Item]  " + ChatColor.GOLD + " -  [Value]");
				p.sendMessage(" ");
				
				for(Map.Entry<String, Double> entry : mobsa.entrySet()){
					
					// Keys print unchanged except for underscores and case, so "CAVE_SPIDER" shows
					// as "cave spider".
					String id = entry.getKey();
					
					String items = id.replace("_", " ");
					
					p.sendMessage(ChatColor.DARK_AQUA + "     ([" + items.toLowerCase() + "]  "+ ChatColor.GOLD + " -  [" + entry.getValue() + "]" + ChatColor.DARK_AQUA + ")");
					
				}
				
				p.sendMessage(" ");
				p.sendMessage(mystics.msgs.mobsacrificehelp());
				
			}else{
				p.sendMessage(mystics.msgs.goderror());
				return;
			}
			// Cleared only on the listing path; the earlier returns run before anything is put
			// into the map.
			mobsa.clear();
		}else{
			p.sendMessage(mystics.msgs.pexerror());
		}
	}
		
}
