// Part of the stand-in Bukkit server (not the real host), see StandInServer.
// It keeps the balances in memory in the place of Vault with an economy plugin.
package standin;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;
import net.milkbowl.vault.economy.EconomyResponse.ResponseType;

public class StandInEconomy implements Economy {
	private final Map<String, Double> balances = new HashMap<String, Double>();

	public String getName() {
		return "StandInEconomy";
	}

	public String currencyNamePlural() {
		return "Coins";
	}

	public double getBalance(String playerName) {
		Double balance = balances.get(playerName);
		return balance == null ? 0 : balance;
	}

	public void setBalance(String playerName, double amount) {
		balances.put(playerName, amount);
	}

	public EconomyResponse withdrawPlayer(String playerName, double amount) {
		double balance = getBalance(playerName);
		if (amount < 0 || balance < amount) {
			return new EconomyResponse(0, balance, ResponseType.FAILURE, "Insufficient funds");
		}
		setBalance(playerName, balance - amount);
		return new EconomyResponse(amount, balance - amount, ResponseType.SUCCESS, null);
	}
}
