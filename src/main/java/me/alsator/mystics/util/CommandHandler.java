/*
 * Routes the minfo, mcraft and mgod commands, matched by name ignoring case, to handlers on the
 * plugin instance, after storing the call's sender, command, label and arguments in fields that
 * those handlers read back through the getters.
 */
package me.alsator.mystics.util;

import me.alsator.mystics.Mystics;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandHandler implements CommandExecutor{
	
	public Mystics mystics;
	public CommandHandler(Mystics instance)
	{
		this.mystics = instance;
	}
	
	CommandSender sender;
	Command cmd;
	String arg;
	String[] args;
	
	public boolean onCommand(CommandSender sender, Command cmd, String arg, String[] args)
	{
		// The fields are overwritten on every call, so the getters only reflect the latest
		// command.
		this.cmd = cmd;
		this.sender = sender;
		this.arg = arg;
		this.args = args;
		
		if(cmd.getName().equalsIgnoreCase("minfo"))
		{
			mystics.info.getInfo();
			return true;
		}
		if(cmd.getName().equalsIgnoreCase("mcraft"))
		{
			mystics.craftwand.decision();
			return true;
		}
		if(cmd.getName().equalsIgnoreCase("mgod"))
		{
			mystics.mgod.handle();
			return true;
		}
		
		return true;
	}
	public CommandSender sender()
	{
		return sender;
	}
	public Command cmd()
	{
		return cmd;
	}
	public String arg()
	{
		return arg;
	}
	public String[] args()
	{
		return args;
	}
}
