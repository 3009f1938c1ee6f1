/*
 * Turns a left-click on a chest that has a registered sign directly above it into a sacrifice of
 * the chest's contents for god points. The clicker's god picks one item table (itemsl, itemsi,
 * itemsv or itemst) to copy into itemsa. Any stack whose id is missing from that table stops the
 * sacrifice with nothing taken. Otherwise the matched stacks are removed and the rounded tally
 * goes to checktally. checktally reads the player and tally from fields the handler sets, so it
 * has to run after them. The getters return whatever the last click left in those fields.
 */
package me.alsator.mystics.player;

import java.io.File;
import java.sql.Connection;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import me.alsator.mystics.Mystics;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class ItemSacrifice implements Listener {
	
    public Mystics mystics;
	public ItemSacrifice(Mystics instance) {
		mystics = instance;
	}
	boolean confirm;
	Block c;
	Location cloc;
	Sign s;
	Block sloc;
	int x, y, z;
	String key;
	String currentgod;
	ItemStack[] items;
	int id;
	int amount;
	Double value;
	Double tally;
	Double maxpoints = null;
	Player p;
	File namedfile;
	Double points = null;
	Chest chest;
	Connection con;
	int datatype;
	
	FileConfiguration namedfilecfg;
	
	Map<Integer, Double> itemsa = new HashMap<Integer, Double>();
    /**
     * The handler runs at HIGH priority.
     */
    @EventHandler(priority = EventPriority.HIGH)
    public void onChestClick( PlayerInteractEvent e){
    	// Only left-clicks on a block are handled.
    	if(e.getAction().equals(Action.LEFT_CLICK_BLOCK)){
    		c = e.getClickedBlock();
    		tally = 0.0;
    		cloc = c.getLocation();
    		x = cloc.getBlockX();
    		y = cloc.getBlockY()+1;
    		z = cloc.getBlockZ();
    		// The sign key uses the chest's x and z, its y plus one, and the player's world. This
    		// is the same "x,y,z,world" form that DedicateGod looks up.
    		key = x+","+y+","+z+","+e.getPlayer().getWorld().getName();
    		sloc = e.getClickedBlock().getRelative(0, 1, 0);
    		String blocks = "";
    		if(c.getType() == Material.CHEST && mystics.Signs.containsKey(key)){
    			// A player without the permission is ignored silently, and the click is not
    			// cancelled.
    			if(!e.getPlayer().hasPermission("mystics.sacrifice.items")){
    				return;
    			}
    			p = e.getPlayer();
				String pname = p.getName();
				currentgod = mystics.playerGod.get(pname);
    			s = (Sign) sloc.getState();
    			// The third line of the sign must contain the player's god name, so only that
    			// god's followers can use this chest.
    			if(!s.getLine(2).contains(currentgod)){
    				p.sendMessage(mystics.msgs.worshiperror2());
    				e.setCancelled(true);
    				return;
    			}
    			// The table is a field that an aborted sacrifice leaves filled, so it starts empty.
    			itemsa.clear();
    			// If the god matches none of the four names, itemsa stays empty and the first item
    			// found ends the sacrifice as unholy.
    			if(currentgod.contains("Laivai")){
    				for(Map.Entry<Integer, Double> entry : mystics.itemsl.entrySet()){
    					itemsa.put(entry.getKey(), entry.getValue());
    				}
    			}else if(currentgod.contains("Ilys")){
    				for(Map.Entry<Integer, Double> entry : mystics.itemsi.entrySet()){
    					itemsa.put(entry.getKey(), entry.getValue());
    				}
    			}else if(currentgod.contains("Vyth")){
    				for(Map.Entry<Integer, Double> entry : mystics.itemsv.entrySet()){
    					itemsa.put(entry.getKey(), entry.getValue());
    				}
    			}else if(currentgod.contains("Tolyro")){
    				for(Map.Entry<Integer, Double> entry : mystics.itemst.entrySet()){
    					itemsa.put(entry.getKey(), entry.getValue());
    				}
    			}
    			
    			
    			
    			chest = (Chest) c.getState();
    			items = chest.getInventory().getContents();
    			Map<Integer, Integer> contents = new HashMap<Integer, Integer>();
    			// The loop runs over the slots of the clicked block's own inventory, taking its
    			// items from getInventory().getContents().
    			Integer sizea = chest.getBlockInventory().getSize();

    			// Each stack adds amount × value to the tally, and contents sums amounts per item
    			// id for the message. Example: two stacks of 3 of an item worth 1.5 give 9.0
    			// points and one entry of 6. Nothing is taken from the chest until every stack has
    			// been found holy; then remove(id) clears every stack of that id.
    			for(Integer y = 0; y < sizea; ++y){
    				ItemStack item = items[y];
    				if(item != null){
    					id = item.getTypeId();
    					amount = item.getAmount();
    					if(!itemsa.containsKey(id)){
    						p.sendMessage(mystics.msgs.unholyitems());
    						e.setCancelled(true);
    						return;
    					}
    					value = itemsa.get(id);
						tally += amount*value;
						if(contents.containsKey(id)){
							amount += contents.get(id);
							contents.put(id, amount);
						}else{
							contents.put(id, amount);
						}
    				}
    				
    			}
    			if(contents.isEmpty()){
    				p.sendMessage(mystics.msgs.emptychest());
    				e.setCancelled(true);
    				return;
    			}
    			for(Integer holyid : contents.keySet()){
    				chest.getBlockInventory().remove(holyid);
    			}
    			
    			for(Map.Entry<Integer, Integer> entry : contents.entrySet()){
    				// Builds text such as "6 STONE, 2 DIRT". The underscores are then turned into
    				// spaces, and the text is lowercased when the message is built.
    				blocks = blocks + (blocks.isEmpty() ? "" : ", ") + entry.getValue() + " " + Material.getMaterial(entry.getKey());
    			}
    			blocks = blocks.replace("_", " ");
    			
    			
    			// The pattern shows at most one decimal, so a tally of 2.34 is shown as 2.3.
    			DecimalFormat df = new DecimalFormat("#.#");
    			// The tally is rounded to two decimals, for example 9.456 to 9.46, before
    			// checktally adds it. The message shows this tally even when the stored points
    			// were capped.
    			tally = Math.round(tally * 100.0)/100.0;
    			checktally();
    		
    			
    			
    			blocks = ChatColor.DARK_RED + "[Mystics] " + ChatColor.GOLD + "You sacrificed " + blocks.toLowerCase() + " to " + currentgod + " and got " + df.format(tally) + " GodPoints for it.";
    			
    			e.getPlayer().sendMessage(blocks);
    			e.getPlayer().playEffect(e.getClickedBlock().getLocation(), Effect.POTION_BREAK, 0);
    			confirm = false;
    			itemsa.clear();
    			e.setCancelled(true);
    			return;
    		}
    		return;
    	}
    }
    
    /**
     * The id and amount come from the last stack the loop read. For a repeated id, amount holds
     * the running sum for that id.
     */
    public int itemid(){
    	return id;
    }
    
    public Player player(){
    	return p;
    }
    
    public String currentGod() {
    	return currentgod;
    }
    public int Amount(){
    	return amount;
    }
    
	/**
	 * Example: 95 points, a tally of 9 and a max of 100 store 100 and send the full-points
	 * message. With 80 points, 89 is stored.
	 */
	public void checktally() {
		points = mystics.playerPoints.get(p.getName());
		maxpoints = mystics.playerMaxPoints.get(p.getName());
		if((tally+points)>maxpoints){
			points = maxpoints;
			p.sendMessage(mystics.msgs.fullpoints());
		}else{
			points = tally + points;
		}
		mystics.playerPoints.put(p.getName(), points);
	}
}
