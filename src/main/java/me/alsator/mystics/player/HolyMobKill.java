/*
 * Gives god points when a player kills a mob their god values with the weapon their god asks for.
 * The god stored in playerGod picks which mob table (mobsl, mobsi, mobsv or mobst) is copied into
 * mobsa. It also picks which configured item id, enchantment name and level the held item must
 * have. The points added are capped at the player's value in playerMaxPoints.
 */
package me.alsator.mystics.player;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import me.alsator.mystics.Mystics;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

public class HolyMobKill implements Listener {
	
	public Mystics mystics;
	public HolyMobKill(Mystics instance) {
		mystics = instance;
	}
	
	Map<String, Double> mobsa = new HashMap<String, Double>();
	
	@EventHandler
	public void onMobDeath(EntityDeathEvent e) {
		// Only deaths with a player killer count; other deaths are ignored.
		if(e.getEntity().getKiller() instanceof Player) {
			
			Player p = e.getEntity().getKiller();
			// A killer without the permission gets the error message on every kill.
			if(!p.hasPermission("mystics.sacrifice.mobs")){
				p.sendMessage(mystics.msgs.pexerror());
				return;
			}
			int id = 0;
			String enc =null;
			int lvl = 0;
			ItemStack item = p.getItemInHand();
			//check player god
			String currentgod = mystics.playerGod.get(p.getName()).toLowerCase();
			// The table is a field that a kill with points leaves filled, so it starts empty for each kill.
			mobsa.clear();
			// The god name was lowercased, so these tests ignore the case used in the stored name.
			if(currentgod.contains("laivai")){
				for(Map.Entry<String, Double> entry : mystics.mobsl.entrySet()){
					mobsa.put(entry.getKey(), entry.getValue());
					// The weapon settings are read inside the loop, so they are set only when the
					// table has an entry. An empty table has nothing to match, so the defaults 0
					// and null are never used.
					id = mystics.filehndlr.lw2id();
					enc = mystics.filehndlr.lw2enc();
					lvl = mystics.filehndlr.lw2lvl();
				}
			} else if(currentgod.contains("ilys")){
				for(Map.Entry<String, Double> entry : mystics.mobsi.entrySet()){
					mobsa.put(entry.getKey(), entry.getValue());
					id = mystics.filehndlr.iw2id();
					enc = mystics.filehndlr.iw2enc();
					lvl = mystics.filehndlr.iw2lvl();
				}
			} else if(currentgod.contains("vyth")){
				for(Map.Entry<String, Double> entry : mystics.mobsv.entrySet()){
					mobsa.put(entry.getKey(), entry.getValue());
					id = mystics.filehndlr.vw2id();
					enc = mystics.filehndlr.vw2enc();
					lvl = mystics.filehndlr.vw2lvl();
				}
			} else if(currentgod.contains("tolyro")){
				for(Map.Entry<String, Double> entry : mystics.mobst.entrySet()){
					mobsa.put(entry.getKey(), entry.getValue());
					id = mystics.filehndlr.tw2id();
					enc = mystics.filehndlr.tw2enc();
					lvl = mystics.filehndlr.tw2lvl();
				}
			} else {
				p.sendMessage(mystics.msgs.goderror());
				return;
			}
			for(Iterator<Map.Entry<String, Double>> iterator = mobsa.entrySet().iterator(); iterator.hasNext(); ) {
			    Map.Entry<String, Double> entry = iterator.next();
			    // Spaces in a configured mob name become underscores before a substring test on
			    // the entity type name, which a player has none of. The first matching entry
			    // decides; a wrong item, enchantment or level ends the handler with no points.
			    if(e.getEntityType().getName() != null && e.getEntityType().getName().contains(entry.getKey().replace(" ", "_"))) {
			    	// The held item's type id must equal the god's configured id exactly.
			    	if(item.getTypeId() == id) {
			    		// The enchantment name has spaces turned into underscores before the
			    		// lookup. Its level must then equal the configured level, not just reach
			    		// it.
			    		if(item.containsEnchantment(Enchantment.getByName(enc.replace(" ", "_")))) {
			    			if(item.getEnchantmentLevel(Enchantment.getByName(enc.replace(" ", "_"))) == lvl) {
			    				Double maxpoints = mystics.playerMaxPoints.get(p.getName());
			    				Double currentpoints = mystics.playerPoints.get(p.getName());
			    				Double points = 0.0;
			    				// Example: current 18, value 5, max 20 gives 20. Current 10 gives
			    				// 15.
			    				if((currentpoints + entry.getValue()) > maxpoints) {
			    					points = maxpoints;
			    				}else {
			    					points = (currentpoints + entry.getValue());
			    				}
			    				mystics.playerPoints.put(p.getName(), points);
			    				p.sendMessage(mystics.msgs.holymobkill());
			    				//adds points
			    				
			    				
			    				return;
			    			}else {
			    				return;
			    			}
			    		}else {
			    			return;
			    		}
			    	}
			    	return;
			    }
			    continue;
			}
			// Reached only when no configured mob name matches the killed entity.
			mobsa.clear();
			return;
		}
	}

}
