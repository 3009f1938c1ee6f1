/*
 * Turns a sign whose first line is "[Altar]" into an altar for one of four gods, chosen by its
 * third line. For that god, OnSignPlace reads block ids and a cost from the file handler and
 * checks the create permission. It then checks the block the sign hangs on, and the block below
 * that one, against two required ids. If the economy check allows it, the player is charged
 * through Vault. Last, the sign text is rewritten, the structure is built below it, and the sign
 * is recorded in the plugin's Signs map and saved. Every value is reloaded into shared instance
 * fields on each event.
 */
package me.alsator.mystics.altars;

import java.io.File;
import java.sql.Connection;

import me.alsator.mystics.Mystics;
import me.alsator.mystics.util.EconHandler;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.material.Sign;

public class AltarCreate implements Listener {

	public Mystics mystics;
	public EconHandler econhndlr;
	public AltarHandler altarhndlr;
	/**
	 * These fields are scratch storage that each sign event overwrites. No value is carried from
	 * one event to the next except whatever the last call left behind.
	 */
	boolean economycheck;
	double balance;
	String chosengod;
	String line1;
	String line2;
	String line3;
	String line4;
	String line1a;
	String line2a;
	String line3a;
	String line4a;
	Location loc;
	int X;
	int Y;
	int Z;
	Block block;
	Block locx;
	Block locz;
	Block locx2;
	Block locz2;
	int lid1;
	int lid2;
	int lid3;
	int lid4;
	int iid1;
	int iid2;
	int iid3;
	int iid4;
	int vid1;
	int vid2;
	int vid3;
	int vid4;
	int tid1;
	int tid2;
	int tid3;
	int tid4;
	int datatype;
	double lcost;
	double icost;
	double vcost;
	double tcost;
	Connection con;
	Sign s;
	Block attachedBlock;
	String lockkey;
	Block attachedBlock2;
	File namedfile;
	FileConfiguration namedfilecfg;

	/**
	 * Stores only the plugin. econhndlr and altarhndlr stay null, and the handler reaches those
	 * helpers through mystics instead.
	 */
	public AltarCreate(Mystics instance) {
		mystics = instance;
	}

	/**
	 * Runs for every sign edit. A sign whose first line is not "[Altar]" (case-insensitive) passes
	 * through unchanged once the shared setup below has run.
	 */
	@EventHandler
	public void OnSignPlace(SignChangeEvent event) {

		line1 = event.getLine(0);
		line2 = event.getLine(1);
		line3 = event.getLine(2);
		line4 = event.getLine(3);

		// The lock key and the attached blocks are computed on every sign event, including
		// non-altar ones. Finished altar signs show the key in magic-format text on their first
		// and last lines.
		lockkey = mystics.filehndlr.signlockkey();
		loc = event.getBlock().getLocation();
		// The block's material data is cast to the sign type to find the face the sign is attached
		// to. attachedBlock is the block the sign hangs on, and attachedBlock2 is the block
		// beneath it; these two are tested against the configured ids.
		s = (Sign) event.getBlock().getState().getData();
		attachedBlock = event.getBlock().getRelative(s.getAttachedFace());
		attachedBlock2 = attachedBlock.getRelative(0, -1, 0);
		if (line1.equalsIgnoreCase("[Altar]")) {
			// Each of the four god branches repeats the same sequence with its own ids, cost, sign
			// colour and effect: load config, check permission, check materials, take payment,
			// write sign text, build the structure, then register and save.
			if (line3.equalsIgnoreCase("Laivai")) {
				lid1 = mystics.filehndlr.lid1();
				lid2 = mystics.filehndlr.lid2();
				lid3 = mystics.filehndlr.lid3();
				lid4 = mystics.filehndlr.lid4();
				lcost = mystics.filehndlr.lcosta();
				chosengod = "Laivai";
				// Permission is checked before materials, so an unauthorised player is refused and
				// the sign cancelled even when the blocks would match.
				if (!(event.getPlayer().hasPermission("mystics.god.laivai.create"))) {
					event.getPlayer().sendMessage(mystics.msgs.pexerror());
					event.setCancelled(true);
					return;
				}
				// The block behind the sign must have id lid1 and the block under it lid2. A
				// mismatch on either one reports both required materials but does not cancel the
				// event, so the sign keeps the text the player typed and nothing is charged.
				if (attachedBlock.getTypeId() == lid1) {
					if (attachedBlock2.getTypeId() == lid2) {
						// Money is taken only when the economy check returns true; otherwise
						// creation is free. The withdrawal happens before any block or sign line
						// changes.
						economycheck = mystics.econhndlr.economychecka();
						if (economycheck == true) {
							balance = Mystics.economy.getBalance(event
									.getPlayer().getName());
							// A balance equal to the cost is enough. With lcost 100 and a balance
							// of 100, this test fails, 100 is withdrawn and the balance becomes 0.
							if (balance < lcost) {
								event.getPlayer().sendMessage(
										mystics.msgs.moneyerror() + " " + lcost);
								event.setCancelled(true);
								return;
							} else {
								Mystics.economy.withdrawPlayer(event
										.getPlayer().getName(), lcost);
							}
						}
						// The colour framing the lock key differs for each god (dark aqua here),
						// while the middle two lines follow the same "Altar to:" layout in every
						// branch.
						event.setLine(0, ChatColor.DARK_AQUA + ""
								+ ChatColor.MAGIC + lockkey);
						event.setLine(1, ChatColor.YELLOW + " Altar to:  ");
						event.setLine(
								2,
								ChatColor.YELLOW + "" + ChatColor.BOLD
										+ "   Laivai   ");
						event.setLine(3, ChatColor.DARK_AQUA + ""
								+ ChatColor.MAGIC + lockkey);
						// chest under the sign, base blocks around it and a torch on top of the wall block
						event.getBlock().getRelative(0, -1, 0).setTypeId(54);
						// Base layout is a plus shape two blocks below the sign: the centre gets
						// the BaseMaterial and the four neighbours get the CasingMaterial.
						event.getBlock().getRelative(0, -2, 0).setTypeId(lid3);
						event.getBlock().getRelative(1, -2, 0).setTypeId(lid4);
						event.getBlock().getRelative(-1, -2, 0)
								.setTypeId(lid4);
						event.getBlock().getRelative(0, -2, 1).setTypeId(lid4);
						event.getBlock().getRelative(0, -2, -1)
								.setTypeId(lid4);
						attachedBlock.getRelative(0, 1, 0).setTypeId(50);
						X = event.getBlock().getX();
						Y = event.getBlock().getY();
						Z = event.getBlock().getZ();
						// The key includes the world name, so the same x,y,z in two worlds gives
						// two separate entries. The value is the hash of loc, which was captured
						// from the sign block at the start of the event.
						mystics.Signs.put(X + "," + Y + ","
								+ Z + "," + event.getBlock().getWorld().getName(), loc.hashCode());
						// Writes the whole Signs map immediately instead of leaving it for
						// onDisable.
						mystics.altarhndlr.saveSigns();
						event.getPlayer().playEffect(
								event.getPlayer().getLocation(),
								Effect.EXTINGUISH, 0);
						event.getPlayer().sendMessage(
								mystics.msgs.altarcreation());
					} else {
						event.getPlayer()
								.sendMessage(
										mystics.msgs.materialerror()
												+ Material.getMaterial(lid1)
												+ " and "
												+ Material.getMaterial(lid2));
						return;
					}
				} else {
					// Gives the same message as the inner mismatch, so the player is told both
					// required materials whichever block failed.
					event.getPlayer()
							.sendMessage(
									mystics.msgs.materialerror()
											+ Material.getMaterial(lid1)
											+ " and "
											+ Material.getMaterial(lid2));
					return;
				}
			} else if (line3.equalsIgnoreCase("Ilys")) {
				iid1 = mystics.filehndlr.iid1();
				iid2 = mystics.filehndlr.iid2();
				iid3 = mystics.filehndlr.iid3();
				iid4 = mystics.filehndlr.iid4();
				icost = mystics.filehndlr.icosta();
				chosengod = "Ilys";
				if (!(event.getPlayer().hasPermission("mystics.god.ilys.create"))) {
					event.getPlayer().sendMessage(mystics.msgs.pexerror());
					event.setCancelled(true);
					return;
				}
				// Same checks as the Laivai branch, using the iid ids and icost.
				if (attachedBlock.getTypeId() == iid1) {
					if (attachedBlock2.getTypeId() == iid2) {
						economycheck = mystics.econhndlr.economychecka();
						if (economycheck == true) {
							balance = Mystics.economy.getBalance(event
									.getPlayer().getName());
							if (balance < icost) {
								event.getPlayer().sendMessage(
										mystics.msgs.moneyerror() + icost);
								event.setCancelled(true);
								return;
							} else {
								Mystics.economy.withdrawPlayer(event
										.getPlayer().getName(), icost);
							}
						}
						event.setLine(0, ChatColor.DARK_GREEN + ""
								+ ChatColor.MAGIC + lockkey);
						event.setLine(1, ChatColor.YELLOW + " Altar to:  ");
						event.setLine(
								2,
								ChatColor.YELLOW + "" + ChatColor.BOLD
										+ "    Ilys    ");
						event.setLine(3, ChatColor.DARK_GREEN + ""
								+ ChatColor.MAGIC + lockkey);
						event.getBlock().getRelative(0, -1, 0).setTypeId(54);
						event.getBlock().getRelative(0, -2, 0).setTypeId(iid3);
						event.getBlock().getRelative(1, -2, 0).setTypeId(iid4);
						event.getBlock().getRelative(-1, -2, 0)
								.setTypeId(iid4);
						event.getBlock().getRelative(0, -2, 1).setTypeId(iid4);
						event.getBlock().getRelative(0, -2, -1)
								.setTypeId(iid4);
						attachedBlock.getRelative(0, 1, 0).setTypeId(50);
						X = event.getBlock().getX();
						Y = event.getBlock().getY();
						Z = event.getBlock().getZ();
						mystics.Signs.put(X + "," + Y + ","
								+ Z + "," + event.getBlock().getWorld().getName(), loc.hashCode());
						mystics.altarhndlr.saveSigns();
						event.getPlayer().playEffect(
								event.getPlayer().getLocation(),
								Effect.BOW_FIRE, 0);
						event.getPlayer().sendMessage(
								mystics.msgs.altarcreation());
					} else {
						event.getPlayer()
								.sendMessage(
										mystics.msgs.materialerror()
												+ Material.getMaterial(iid1)
												+ " and "
												+ Material.getMaterial(iid2));
						return;
					}
				} else {
					event.getPlayer()
							.sendMessage(
									mystics.msgs.materialerror()
											+ Material.getMaterial(iid1)
											+ " and "
											+ Material.getMaterial(iid2));
					return;
				}
			} else if (line3.equalsIgnoreCase("Vyth")) {
				vid1 = mystics.filehndlr.vid1();
				vid2 = mystics.filehndlr.vid2();
				vid3 = mystics.filehndlr.vid3();
				vid4 = mystics.filehndlr.vid4();
				vcost = mystics.filehndlr.vcosta();
				chosengod = "Vyth";
				if (!(event.getPlayer().hasPermission("mystics.god.vyth.create"))) {
					event.getPlayer().sendMessage(mystics.msgs.pexerror());
					event.setCancelled(true);
					return;
				}
				if (attachedBlock.getTypeId() == vid1) {
					if (attachedBlock2.getTypeId() == vid2) {
						economycheck = mystics.econhndlr.economychecka();
						if (economycheck == true) {
							balance = Mystics.economy.getBalance(event
									.getPlayer().getName());
							if (balance < vcost) {
								event.getPlayer().sendMessage(
										mystics.msgs.moneyerror() + vcost);
								event.setCancelled(true);
								return;
							} else {
								Mystics.economy.withdrawPlayer(event
										.getPlayer().getName(), vcost);
							}
						}
						event.setLine(0, ChatColor.DARK_RED + ""
								+ ChatColor.MAGIC + lockkey);
						event.setLine(1, ChatColor.YELLOW + " Altar to:  ");
						event.setLine(
								2,
								ChatColor.YELLOW + "" + ChatColor.BOLD
										+ "    Vyth    ");
						event.setLine(3, ChatColor.DARK_RED + ""
								+ ChatColor.MAGIC + lockkey);
						X = event.getBlock().getX();
						Y = event.getBlock().getY();
						Z = event.getBlock().getZ();
						// Here the entry is recorded before the blocks are placed rather than
						// after. saveSigns still runs only once the structure is built.
						mystics.Signs.put(X + "," + Y + ","
								+ Z + "," + event.getBlock().getWorld().getName(), loc.hashCode());
						event.getBlock().getRelative(0, -1, 0).setTypeId(54);
						event.getBlock().getRelative(0, -2, 0).setTypeId(vid3);
						event.getBlock().getRelative(1, -2, 0).setTypeId(vid4);
						event.getBlock().getRelative(-1, -2, 0)
								.setTypeId(vid4);
						event.getBlock().getRelative(0, -2, 1).setTypeId(vid4);
						event.getBlock().getRelative(0, -2, -1)
								.setTypeId(vid4);
						// This branch places id 76 above the wall block, where the other three
						// branches place 50.
						attachedBlock.getRelative(0, 1, 0).setTypeId(76);
						mystics.altarhndlr.saveSigns();
						event.getPlayer().playEffect(
								event.getPlayer().getLocation(),
								Effect.GHAST_SHRIEK, 0);
						event.getPlayer().sendMessage(
								mystics.msgs.altarcreation());
					} else {
						event.getPlayer()
								.sendMessage(
										mystics.msgs.materialerror()
												+ Material.getMaterial(vid1)
												+ " and "
												+ Material.getMaterial(vid2));
						return;
					}
				} else {
					event.getPlayer()
							.sendMessage(
									mystics.msgs.materialerror()
											+ Material.getMaterial(vid1)
											+ " and "
											+ Material.getMaterial(vid2));
					return;
				}
			} else if (line3.equalsIgnoreCase("Tolyro")) {
				tid1 = mystics.filehndlr.tid1();
				tid2 = mystics.filehndlr.tid2();
				tid3 = mystics.filehndlr.tid3();
				tid4 = mystics.filehndlr.tid4();
				tcost = mystics.filehndlr.tcosta();
				chosengod = "Tolyro";
				if (!(event.getPlayer().hasPermission("mystics.god.tolyro.create"))) {
					event.getPlayer().sendMessage(mystics.msgs.pexerror());
					event.setCancelled(true);
					return;
				}
				// Same checks as the other branches, using the tid ids and tcost.
				if (attachedBlock.getTypeId() == tid1) {
					if (attachedBlock2.getTypeId() == tid2) {
						economycheck = mystics.econhndlr.economychecka();
						if (economycheck == true) {
							balance = Mystics.economy.getBalance(event
									.getPlayer().getName());
							if (balance < tcost) {
								event.getPlayer().sendMessage(
										mystics.msgs.moneyerror() + tcost);
								event.setCancelled(true);
								return;
							} else {
								Mystics.economy.withdrawPlayer(event
										.getPlayer().getName(), tcost);
							}
						}
						event.setLine(0, ChatColor.GOLD + "" + ChatColor.MAGIC
								+ lockkey);
						event.setLine(1, ChatColor.YELLOW + " Altar to:  ");
						event.setLine(
								2,
								ChatColor.YELLOW + "" + ChatColor.BOLD
										+ "   Tolyro   ");
						event.setLine(3, ChatColor.GOLD + "" + ChatColor.MAGIC
								+ lockkey);
						event.getBlock().getRelative(0, -1, 0).setTypeId(54);
						event.getBlock().getRelative(0, -2, 0).setTypeId(tid3);
						event.getBlock().getRelative(1, -2, 0).setTypeId(tid4);
						event.getBlock().getRelative(-1, -2, 0)
								.setTypeId(tid4);
						event.getBlock().getRelative(0, -2, 1).setTypeId(tid4);
						event.getBlock().getRelative(0, -2, -1)
								.setTypeId(tid4);
						attachedBlock.getRelative(0, 1, 0).setTypeId(50);
						X = event.getBlock().getX();
						Y = event.getBlock().getY();
						Z = event.getBlock().getZ();
						mystics.Signs.put(X + "," + Y + ","
								+ Z + "," + event.getBlock().getWorld().getName(), loc.hashCode());
						mystics.altarhndlr.saveSigns();
						event.getPlayer()
								.playEffect(
										event.getPlayer().getLocation(),
										Effect.ZOMBIE_CHEW_WOODEN_DOOR,
										0);
						event.getPlayer().sendMessage(
								mystics.msgs.altarcreation());
					} else {
						event.getPlayer()
								.sendMessage(
										mystics.msgs.materialerror()
												+ Material.getMaterial(tid1)
												+ " and "
												+ Material.getMaterial(tid2));
						return;
					}
				} else {
					event.getPlayer()
							.sendMessage(
									mystics.msgs.materialerror()
											+ Material.getMaterial(tid1)
											+ " and "
											+ Material.getMaterial(tid2));
					return;
				}
			} else {
				// Any other god name on an "[Altar]" sign makes the code rewrite all four lines as
				// an error, without cancelling the event. The sign therefore stays showing the
				// error, and no blocks, money or Signs entries change.
				event.setLine(0, " ");
				event.setLine(1, ChatColor.DARK_RED + "!Error!");
				event.setLine(2, ChatColor.DARK_RED + "Invalid Name");
				event.setLine(3, " ");
				event.getPlayer().sendMessage(mystics.msgs.goderror());
				return;
			}
		}
	}
}
