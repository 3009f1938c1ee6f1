// Stand-in for Vault's economy API, so that Mystics builds and runs here: only the members that are called.
package net.milkbowl.vault.economy;

public interface Economy {
	String getName();

	String currencyNamePlural();

	double getBalance(String playerName);

	EconomyResponse withdrawPlayer(String playerName, double amount);
}
