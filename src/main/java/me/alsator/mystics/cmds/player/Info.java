/*
 * Shows a player's playerGod, playerPoints and playerMaxPoints entries as chat lines. With no
 * argument the sender sees their own values under mystics.info.self. With one argument the named
 * online player's values are shown under mystics.info.others, and any other count sends cmderror.
 */
package me.alsator.mystics.cmds.player;

import me.alsator.mystics.Mystics;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Info {
	
	public Mystics mystics;
	public Info(Mystics instance) {
		mystics = instance;
	}

	public void getInfo() {
		
		CommandSender sender = mystics.cmdhndlr.sender();
		String[] args = mystics.cmdhndlr.args();
		
		if (args.length == 0 ) {
			
			// Both player branches cast the sender, so they require a player sender.
			Player player = (Player) sender;
			
			if (player.hasPermission("mystics.info.self")) {
				
				player.sendMessage(ChatColor.GOLD + "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
				player.sendMessage(" ");
				
				player.sendMessage(ChatColor.DARK_AQUA + "" + ChatColor.BOLD + "   Mystics" + " - Info - " + player.getName());
				player.sendMessage(" ");
				
				// A name missing from a map prints as null, because string concatenation turns a
				// null value into that text.
				player.sendMessage(ChatColor.DARK_AQUA + "     Current Mystic: " + ChatColor.GOLD + mystics.playerGod.get(player.getName()));
				player.sendMessage(ChatColor.DARK_AQUA + "     Current GodPoints: " + ChatColor.GOLD + mystics.playerPoints.get(player.getName()));
				player.sendMessage(ChatColor.DARK_AQUA + "     Maximum GodPoints: " + ChatColor.GOLD + mystics.playerMaxPoints.get(player.getName()));
			}
			else {
				player.sendMessage(mystics.msgs.pexerror());
			}
		}
		else if (args.length == 1) {
			
			Player player = (Player) sender;
			// The name is resolved before the permission check, so a name with no matching online
			// player gets pnameerror whatever the sender's permissions.
			Player target = mystics.getServer().getPlayer(args[0]);
			
			if (target == null) {
				
				player.sendMessage(mystics.msgs.pnameerror());
				
				return;
			}
			else {
				if (player.hasPermission("mystics.info.others")) {
					player.sendMessage(ChatColor.GOLD + "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
					player.sendMessage(" ");
					
					player.sendMessage(ChatColor.DARK_AQUA + "" + ChatColor.BOLD + "   Mystics" + " - Info - " + target.getName());
					player.sendMessage(" ");
					
					// The values are read under the target's name, not the sender's.
					player.sendMessage(ChatColor.DARK_AQUA + "Current Mystic: " + ChatColor.GOLD + mystics.playerGod.get(target.getName()));
					player.sendMessage(ChatColor.DARK_AQUA + "Current GodPoints: " + ChatColor.GOLD + mystics.playerPoints.get(target.getName()));
					player.sendMessage(ChatColor.DARK_AQUA + "Maximum GodPoints: " + ChatColor.GOLD + mystics.playerMaxPoints.get(target.getName()));
				}
				else {			
					player.sendMessage(mystics.msgs.pexerror());
				}
				return;
			}
		}

		else {
			// Only this branch uses the sender without a cast, so a wrong argument count is
			// reported to any sender.
			sender.sendMessage(mystics.msgs.cmderror());
		}
		
	}

}
