/*
 * Sends the /mgod help listing to the command's sender, who must be a player, and only when that
 * player holds the help permission.
 */
package me.alsator.mystics.cmds.mgod;

import me.alsator.mystics.Mystics;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MGodHelp {

	public Mystics mystics;
	public MGodHelp(Mystics instance) {
		mystics = instance;
	}

	public void help(){
		
		CommandSender sender = mystics.cmdhndlr.sender();
		
		// The cast needs the sender to be a player; any other sender makes it fail.
		Player p = (Player) sender;
		
		// Without the permission no line of the help is sent.
		if(!p.hasPermission("mystics.mgod.help")){
			p.sendMessage(mystics.msgs.pexerror());
			return;
		}
		p.sendMessage(ChatColor.GOLD + "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
		p.sendMessage(" ");
		// The header names the player who is reading it.
		p.sendMessage(ChatColor.DARK_AQUA + "" + ChatColor.BOLD + "   Mystics - mGod Help - " + p.getName());
		p.sendMessage(" ");
		p.sendMessage(ChatColor.DARK_AQUA + "/MGod" + ChatColor.GOLD + ChatColor.ITALIC + " (Base Command)");
		// For items and mobs the god may be left out, and the handlers then use the player's
		// stored god; craft always uses the stored god and reads weapon or wand from its argument.
		p.sendMessage(ChatColor.DARK_AQUA + "  - items [God] "+ ChatColor.GOLD + " List the items you can sacrifice to the God.");
		p.sendMessage(ChatColor.DARK_AQUA + "  - mobs [God] "+ ChatColor.GOLD + " List the mobs you can sacrifice to the God.");
		p.sendMessage(ChatColor.DARK_AQUA + "  - craft [God] "+ ChatColor.GOLD + " List the ingredients for a holy wand/weapon.");
		p.sendMessage(ChatColor.DARK_AQUA + "  - ability [God] "+ ChatColor.GOLD + " List the ingredients for a holy wand/weapon.");
		p.sendMessage(ChatColor.DARK_AQUA + "  - spells [God] "+ ChatColor.GOLD + " List the ingredients for a holy wand/weapon.");
		p.sendMessage(ChatColor.DARK_AQUA + "  - armour [God] "+ ChatColor.GOLD + " List the ingredients for a holy wand/weapon.");
		p.sendMessage(" ");
	}
	
}
