package me.alsator.mystics.util;

import me.alsator.mystics.Mystics;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.plugin.RegisteredServiceProvider;

/**
 * Finds the economy that Vault serves and tells whether altars may charge through it.
 */
public class EconHandler {
	
	public Mystics mystics;
	public EconHandler(Mystics instance)
	{
		this.mystics = instance;
	}
	
	//method to look the economy up and keep it in Mystics.economy
	public void economychecker()
	{
		RegisteredServiceProvider<Economy> economyprovider = mystics.getServer().getServicesManager().getRegistration(Economy.class);
		if(economyprovider != null)
		{
			Mystics.economy = economyprovider.getProvider();
			mystics.msgs.log.info(mystics.msgs.foundeconomy() + Mystics.economy.getName());
		}
		else
		{
			mystics.msgs.log.info(mystics.msgs.noeconomy());
		}
	}
	
	//true when the config enables the economy and one was found
	public boolean economychecka()
	{
		return mystics.filehndlr.economycheck() && Mystics.economy != null;
	}
}
