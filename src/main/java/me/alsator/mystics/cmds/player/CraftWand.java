/*
 * Crafts a weapon or wand for the player's current god by paying a recipe's costs. decision reads
 * the sender and arguments from mystics.cmdhndlr. It picks one of eight recipe maps and the
 * matching filehndlr item id, enchantment name and level, chosen by the argument and the god, and
 * copies that recipe into itemsa. A first pass totals the xp, money and points costs and checks
 * every item cost against the inventory. Any shortfall sends a message and returns before anything
 * is taken. Only after every check passes are levels, economy balance, playerPoints and items
 * deducted, and one enchanted ItemStack is added to the inventory.
 */
package me.alsator.mystics.cmds.player;

import java.util.HashMap;
import java.util.Map;

import me.alsator.mystics.Mystics;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * The working state of a craft is kept in fields rather than locals, so values set by one call of
 * decision stay on the object until a later call overwrites them.
 */
public class CraftWand {
	
	public Mystics mystics;
		
		
	public CraftWand(Mystics instance) {
		mystics = instance;
	}
	
	
	/**
	 * Set from the command sender on each call; decision requires a player sender, since the cast
	 * throws ClassCastException for any other kind.
	 */
	Player player;

	String currentgod;
	
	/**
	 * Cost totals of the current craft, set back to zero after the recipe is copied and before the
	 * first pass adds to them, so totals from an earlier call never carry over.
	 */
	Integer xp = 0;
	Double money = 0.00;
	Double GodPoints = 0.00;
	
	Inventory inv;
	
	/**
	 * The item handed out: a numeric material id, an enchantment name looked up with
	 * Enchantment.getByName, and the level given to addUnsafeEnchantment, which accepts levels
	 * beyond the enchantment's usual maximum.
	 */
	int itemId;
	String enchantName;
	int enchantLevel;
	
	ItemStack item;
	
    /**
     * Each key is either a cost tag containing xp, money or points, or a numeric material id
     * written as text, mapped to an amount. Every use truncates the value with intValue, so 2.9
     * counts as 2.
     */
    Map<String, Double> itemsa = new HashMap<String, Double>();

	
	/**
	 * Only a single argument reaches the craft: two or more show craftguide.info, and none sends
	 * cmderror.
	 */
	public void decision() {
		
		CommandSender sender = mystics.cmdhndlr.sender();
		String[] args = mystics.cmdhndlr.args();
		
		player = (Player) sender;
		
		
		// inv serves only the quick contains check of the first pass; counting and removal read
		// getContents directly.
		inv = player.getInventory();
		
		if (args.length >= 2) {
			mystics.craftguide.info();
			return;

		}
		else if (args.length == 0) {
			player.sendMessage(mystics.msgs.cmderror());
			return;
		}
		else if (args.length == 1) {
			
			currentgod = mystics.playerGod.get(player.getName());
			
		}
		 
		// A player without a playerGod entry is stopped here with goderror before any recipe is
		// chosen.
		if (currentgod == null || currentgod == "") {
			player.sendMessage(mystics.msgs.goderror());
			return;
		}
		
		else {
			currentgod = currentgod.toLowerCase();
			// The recipe map is a field that a refused craft leaves filled, so it starts empty.
			itemsa.clear();

			// The argument is matched by substring and weapon is tested first, so an argument
			// containing both weapon and wand crafts the weapon.
			if (args[0].contains("weapon")) {
				if (player.hasPermission("mystics.craft.weapon")) {
					// The god is matched by substring in the order laivai, ilys, vyth, tolyro, and
					// the first match wins; each branch pairs that god's weapon map with the lw2,
					// iw2, vw2 or tw2 getters.
					if (currentgod.contains("laivai")) {			
				    	     for (Map.Entry <String, Double> entry : mystics.weaponl.entrySet()) {
				 			    itemsa.put(entry.getKey(), entry.getValue());
				 			    // The result's id, enchantment and level do not depend on the
				 			    // entry, so every entry of one recipe sets the same values.
				 			    itemId = mystics.filehndlr.lw2id();
				 			    enchantName = mystics.filehndlr.lw2enc();
				 			    enchantLevel = mystics.filehndlr.lw2lvl();
				    	     }
				    	}
				    	else if (currentgod.contains("ilys")) {		
				    	     for (Map.Entry <String, Double> entry : mystics.weaponi.entrySet()) {
				    			    itemsa.put(entry.getKey(), entry.getValue());
				    			    itemId = mystics.filehndlr.iw2id();
				    			    enchantName = mystics.filehndlr.iw2enc();
				    			    enchantLevel = mystics.filehndlr.iw2lvl();
				    	     }
				    	}
				    	else if (currentgod.contains("vyth")) {	
				    	     for (Map.Entry <String, Double> entry : mystics.weaponv.entrySet()) {
				    			    itemsa.put(entry.getKey(), entry.getValue());
				    			    itemId = mystics.filehndlr.vw2id();
				    			    enchantName = mystics.filehndlr.vw2enc();
				    			    enchantLevel = mystics.filehndlr.vw2lvl();
				    	     }
				    	}
				    	else if (currentgod.contains("tolyro")) {	
				    	     for (Map.Entry <String, Double> entry : mystics.weapont.entrySet()) {
				    			    itemsa.put(entry.getKey(), entry.getValue());
				    			    itemId = mystics.filehndlr.tw2id();
				    			    enchantName = mystics.filehndlr.tw2enc();
				    			    enchantLevel = mystics.filehndlr.tw2lvl();
				    	     }
				    	}
				    	else {
				    		player.sendMessage(mystics.msgs.goderror());
				    		return;
				    	}
					
				}
				else {
					player.sendMessage(mystics.msgs.pexerror());
					return;
				}
		    
				    	xp = 0;
						GodPoints = 0.00;
						money = 0.00;
				    
				    	for (Map.Entry<String, Double> entry : itemsa.entrySet()) {
			
				    		String key = entry.getKey();
				    		
				    		    // Keys are tested by substring in the order xp, money, points, so
				    		    // a key containing both xp and money counts as xp. Every other key
				    		    // must be a numeric id, since Integer.parseInt throws on anything
				    		    // else.
				    		    if (key.contains("xp")) {
				    	    		// Repeated tags add up: a key xp with 3 and a key xp2 with 5
				    	    		// require 8 levels.
				    	    		xp = xp + entry.getValue().intValue();
				    	    		itemsa.remove(entry);
				    	    		continue;
				    	    		
				    	    	}
				    	    	else if (key.contains("money")) {
				    	    		money = money + entry.getValue().intValue();
				    	    		itemsa.remove(entry);
				    	    		continue;
				    	    	}
				    	    	else if (key.contains("points")) {
				    	    		GodPoints = GodPoints + entry.getValue().intValue();
				    	    		itemsa.remove(entry);
				    	    		continue;
				    	    	}
				    		else if (inv.contains(Integer.parseInt(key)) == false) {
				    			// The message names the required amount and the material name in
				    			// lower case.
				    			player.sendMessage(mystics.msgs.noitem() + " " + entry.getValue().intValue() + " " + Material.getMaterial(Integer.parseInt(key)).name().toLowerCase());
				    			return;
				    		}
				    		
				    		else {
				    			Material material = Material.getMaterial(Integer.parseInt(key));
						    	int amount = entry.getValue().intValue();
						
						    	ItemStack[] contents = player.getInventory().getContents();
						    	
						        // The stacks of the material are counted together. Needing 5 with
						        // stacks of 3 and 64 passes.
						        for (int i = 0; i < player.getInventory().getContents().length; i++)  {
					                if ((contents[i] != null) && (contents[i].getTypeId() == material.getId())) {
					                	amount = amount - contents[i].getAmount();
					                }
				    			}
						        if (amount > 0) {
						        	player.sendMessage(mystics.msgs.noitem() + " " + entry.getValue().intValue() + " " + Material.getMaterial(Integer.parseInt(key)).name().toLowerCase());
						        	return;
						        }

				    		}
				    	
				    	}
				    	
				    	
				        Double cpoints = mystics.playerPoints.get(player.getName());
				        // The non-item costs are checked only after every item passed, in the
				        // order xp, money, points; a total of zero skips its check.
				        if (xp != 0) {
				        	// A cost of 5 levels passes at level 5 and fails at level 4.
				        	if (xp > player.getLevel()) {
				        		player.sendMessage(mystics.msgs.noxp() + " " + xp + " " + "Levels");
				        		return;
				        	}
				        	      
				        }
				        if (money != 0) {
				        	// Money is compared with the economy balance looked up by player name;
				        	// a cost equal to the balance passes.
				        	if (money > Mystics.economy.getBalance(player.getName())) {
				            	 player.sendMessage(mystics.msgs.nomoney() + " " + money + " " + Mystics.economy.currencyNamePlural());
				            	 return;
				            }
				        }
				        if (GodPoints != 0) {
				        	// In the weapon path a points cost may use up the whole balance: 20
				        	// points against a balance of 20 leaves 0, which is not below zero, so
				        	// the craft goes on.
				        	cpoints = cpoints - GodPoints;
				        	player.sendMessage("" + cpoints);
				        	if (cpoints < 0) {
				   	    	 player.sendMessage(mystics.msgs.nopoints() + " " + GodPoints + " " + " GodPoints.");
				   	    	 return;
				   	     }
				        }
				        
				        // Deduction starts only once every check passed, so a refused craft takes
				        // nothing; levels go first, then money, points and items.
				        player.setLevel(player.getLevel() - xp);
				        Mystics.economy.withdrawPlayer(player.getName(), money);
				        // The balance is read again from playerPoints rather than taken from
				        // cpoints.
				        mystics.playerPoints.put(player.getName(), mystics.playerPoints.get(player.getName()) - GodPoints);
				        
				        // One contents array is read here and shared by every material of the
				        // removal pass.
				        ItemStack[] contents = player.getInventory().getContents();
				        
				        for (Map.Entry<String, Double> entry : itemsa.entrySet()) {
					
				    		String key = entry.getKey();
				    		
				    		// Cost tags are skipped because they were already charged above.
				    		if (key.contains("xp")) {
				    			continue;
				    		}
				    		else if (key.contains("money")) {
				    			continue;
				    		}
				    		else if (key.contains("points")) {
				    			continue;
				    		}
				    		else {
				    			Material material = Material.getMaterial(Integer.parseInt(key));
						    	int amount = entry.getValue().intValue();
						
					            // The amount is taken from the stacks of the material in slot order,
					            // once in all. Two stacks of 2 and 10 with a cost of 3 become 0 and 9.
					            for (int i = 0; i < contents.length; i++) {
					                if ((contents[i] != null) && (contents[i].getTypeId() == material.getId())) {
					                            int taken = Math.min(amount, contents[i].getAmount());
					                            contents[i].setAmount(contents[i].getAmount() - taken);
					                            amount = amount - taken;
					                }
					            }
				    		}
				            


				    	}
				        
				        // The crafted result is a single item of itemId carrying the one
				        // configured enchantment.
				        item = new ItemStack(Material.getMaterial(itemId));
						item.setTypeId(itemId);
						item.addUnsafeEnchantment(Enchantment.getByName(enchantName), enchantLevel);
						player.getInventory().addItem(item);
				    	
				        // Only a successful craft reaches this clear; a refused one returns
				        // earlier, leaving the map filled until the next call clears it.
				        itemsa.clear();
				        
				        return;

				    	
			}
			else if (args[0].contains("wand")) {
				
				// The wand path mirrors the weapon path, using the wand maps and the lw1, iw1, vw1
				// and tw1 getters under permission mystics.craft.wand.
				if (player.hasPermission("mystics.craft.wand")) {
					
					if (currentgod.contains("laivai")) {

				    	     for (Map.Entry <String, Double> entry : mystics.wandl.entrySet()) {
				 			    itemsa.put(entry.getKey(), entry.getValue());
				 			    itemId = mystics.filehndlr.lw1id();
				 			    enchantName = mystics.filehndlr.lw1enc();
				 			    enchantLevel = mystics.filehndlr.lw1lvl();
				    	     }
						}
				    	else if (currentgod.contains("ilys")) {
						
				    	     for (Map.Entry <String, Double> entry : mystics.wandi.entrySet()) {
				    			    itemsa.put(entry.getKey(), entry.getValue());
				    			    itemId = mystics.filehndlr.iw1id();
				    			    enchantName = mystics.filehndlr.iw1enc();
				    			    enchantLevel = mystics.filehndlr.iw1lvl();
				    	     }
						}
				    	else if (currentgod.contains("vyth")) {
						
				    	     for (Map.Entry <String, Double> entry : mystics.wandv.entrySet()) {
				    			    itemsa.put(entry.getKey(), entry.getValue());
				    			    itemId = mystics.filehndlr.vw1id();
				    			    enchantName = mystics.filehndlr.vw1enc();
				    			    enchantLevel = mystics.filehndlr.vw1lvl();
				    	     }
						}
				    	else if (currentgod.contains("tolyro")) {
						
				    	     for (Map.Entry <String, Double> entry : mystics.wandt.entrySet()) {
				    			    itemsa.put(entry.getKey(), entry.getValue());
				    			    itemId = mystics.filehndlr.tw1id();
				    			    enchantName = mystics.filehndlr.tw1enc();
				    			    enchantLevel = mystics.filehndlr.tw1lvl();
				    	     }
						}
				    	else {
				    		player.sendMessage(mystics.msgs.goderror());
				    		return;
				    	}
				    	    xp = 0;
							GodPoints = 0.00;
							money = 0.00;
				    
				        // The first pass checks and totals costs without taking anything. The
				        // stacks of a material are counted together.
				        for (Map.Entry<String, Double> entry : itemsa.entrySet()) {

				    		String key = entry.getKey();
				    		
				    	    	if (key.contains("xp")) {
				    	    		xp = xp + entry.getValue().intValue();
				    	    		itemsa.remove(entry);
				    	    		continue;
				    	    		
				    	    	}
				    	    	else if (key.contains("money")) {
				    	    		money = money + entry.getValue().intValue();
				    	    		itemsa.remove(entry);
				    	    		continue;
				    	    	}
				    	    	else if (key.contains("points")) {
				    	    		GodPoints = GodPoints + entry.getValue().intValue();
				    	    		itemsa.remove(entry);
				    	    		continue;
				    	    	}
				    		else if (inv.contains(Integer.parseInt(key)) == false) {
				    			player.sendMessage(mystics.msgs.noitem() + " " + entry.getValue().intValue() + " " + Material.getMaterial(Integer.parseInt(key)).name().toLowerCase());
				    			return;
				    		}
				    		else {
				    			
				    			Material material = Material.getMaterial(Integer.parseInt(key));
						    	int amount = entry.getValue().intValue();
						
						    	ItemStack[] contents = player.getInventory().getContents();
						    	
						        for (int i = 0; i < player.getInventory().getContents().length; i++)  {
					                if ((contents[i] != null) && (contents[i].getTypeId() == material.getId())) {
					                	amount = amount - contents[i].getAmount();
					                }
				    			}
						        if (amount > 0) {
						        	player.sendMessage(mystics.msgs.noitem() + " " + entry.getValue().intValue() + " " + Material.getMaterial(Integer.parseInt(key)).name().toLowerCase());
						        	return;
						        }
				    		}
				    	}
				        if (xp != 0) {
				        	if (xp > player.getLevel()) {
				        		player.sendMessage(mystics.msgs.noxp() + " " + xp + " " + "Levels");
				        		return;
				        	}
				        	      
				        }
				        if (money != 0) {
				        	if (money > Mystics.economy.getBalance(player.getName())) {
				            	 player.sendMessage(mystics.msgs.nomoney() + " " + money + " " + Mystics.economy.currencyNamePlural());
				            	 return;
				            }
				        }
				        if (GodPoints != 0) {
				        	// Unlike the weapon path, the balance must stay above zero: 20 points
				        	// against a balance of 20 leaves 0 and is refused, while a balance of
				        	// 21 passes.
				        	if ((mystics.playerPoints.get(player.getName()) - GodPoints) <= 0) {
				        		player.sendMessage(mystics.msgs.nopoints() + " " + GodPoints + " GodPoints");
				        		return;
				        	}
				        }
				        
				        // As in the weapon path, nothing is charged until every check passed.
				        player.setLevel(player.getLevel() - xp);
				        Mystics.economy.withdrawPlayer(player.getName(), money);
				        mystics.playerPoints.put(player.getName(), mystics.playerPoints.get(player.getName()) - GodPoints);
				        
				        ItemStack[] contents = player.getInventory().getContents();
				        
				        for (Map.Entry<String, Double> entry : itemsa.entrySet()) {
					
				    		String key = entry.getKey();
				    		
				    		if (key.contains("xp")) {
				    			continue;
				    		}
				    		else if (key.contains("money")) {
				    			continue;
				    		}
				    		else if (key.contains("points")) {
				    			continue;
				    		}
				    		else {
				    			Material material = Material.getMaterial(Integer.parseInt(key));
						    	int amount = entry.getValue().intValue();
						
					            // The amount is taken from the stacks of the material once in all.
					            for (int i = 0; i < contents.length; i++) {
					                if ((contents[i] != null) && (contents[i].getTypeId() == material.getId())) {
					                            int taken = Math.min(amount, contents[i].getAmount());
					                            contents[i].setAmount(contents[i].getAmount() - taken);
					                            amount = amount - taken;
					                }
					            }
				    		}
				            


				    	}
				        
				        item = new ItemStack(Material.getMaterial(itemId));
						item.setTypeId(itemId);
						item.addUnsafeEnchantment(Enchantment.getByName(enchantName), enchantLevel);
						player.getInventory().addItem(item);
				    	
				        itemsa.clear();
				        
				        return;
				    	
				}
				else {
					// Without the permission the player gets pexerror and nothing else happens.
					player.sendMessage(mystics.msgs.pexerror());
				}
			}
			else {
				// An argument containing neither weapon nor wand gets cmderror.
				player.sendMessage(mystics.msgs.cmderror());
				return;
			}
		}
	}

}
