/*
 * Handles the /clan (alias /c) player command for a clan system kept in two YAML stores from the
 * shared Database: player data keyed by UUID (".Clan" holds the clan name, ".Chat" the chat mode)
 * and clan data keyed by clan name (Creator, members, isPromoted, isInvited, and HQ, VAULT and
 * RALLY locations). onCommand branches on the number of arguments and then on the subcommand,
 * reads and changes those stores, and saves after each change. Warps to a stored location go
 * through cWarp, which allows an instant teleport only when no outsider is nearby; otherwise a
 * 10-second delayed task is scheduled and tracked in the static tasks map. Clan membership is
 * tracked by player name in the clan lists but by UUID in the player data, so both must be updated
 * together.
 */
package m.h.commands;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import m.h.chatutil.CallMethod;
import m.h.chatutil.Component;
import m.h.main.Main;
import m.h.main.Method;
import m.h.yml.Database;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

/**
 * Command executor whose single entry point is onCommand; every subcommand is an if-block that
 * returns on its own, so the order of blocks decides which one matches first.
 */
public class Clan implements CommandExecutor {

    /**
     * Shared store holding both the per-player data file and the clans file; every read and save
     * in this class goes through it.
     */
    private static Database database = Database.getInstance();

    Main plugin;

    /**
     * Maps a player name to the scheduler id of that player's pending delayed warp; a delayed warp
     * only happens if the name is still a key here when its task runs.
     */
    public static HashMap<String, Integer> tasks = new HashMap<>();

    /**
     * Chat prefix put in front of most replies, using section-sign color codes.
     */
    public static String pref = "§7[§3Clans§7]: ";

    public Clan(Main plugin) {
        this.plugin = plugin;
    }


	// A player outside the own clan nearby blocks an instant warp
	public static boolean cWarp(Player p){
		// Box half-size in blocks passed to getNearbyEntities, so players up to 32 blocks away on
		// each axis count as nearby.
		int range = 32;
		// Entities near p, not including p itself; with nothing nearby the loop is skipped and the
		// method returns true.
		for (Entity entity : p.getNearbyEntities(range, range, range)) {
			// Looks up p's clan name on every pass; it is the same on each pass, since only p's
			// entry is read.
			String pteam = database.getData().getString(p.getUniqueId().toString() + ".Clan");
			if (entity instanceof Player) {
				// A nearby player whose name is missing from the members list of p's clan causes
				// an immediate false, so one outsider is enough to block the instant warp.
				if(!database.getClans().getStringList(pteam + ".members").contains(entity.getName())) {
					return false;
				}
			}
		}
		// Reached only when every nearby entity is either not a player or a listed member of p's
		// clan.
		return true;
	}

	/**
	 * Returns true in most branches; a few paths (leave, create, the plugin credit for other
	 * players) return false instead, which Bukkit treats as a usage failure. Argument counts above
	 * 2 match no block and fall through to the final return with no reply.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player player = (Player) sender;
			UUID uuid = player.getUniqueId();
			// Clan and chat mode are read once at the start; subcommands that change them later in
			// the same call keep using these old values.
			String team = database.getData().getString(uuid.toString()+".Clan");
			String chat = database.getData().getString(uuid.toString()+".Chat");
			// Accepts both the full label and the short alias; any other label reaching this
			// executor skips straight to the final return.
			if(label.equalsIgnoreCase("clan") || label.equalsIgnoreCase("c")) {
				// Page 1 of the help menu; the header shows the clan name when the player has one,
				// otherwise a generic title, and both lead to the same menu and a next-page link
				// to "/clan 2".
				if(args.length == 0) {
					Method.msg(player, " \n \n \n ");
					if(!(team == null)) {
						Method.msg(player, "§7-----==========[ §6§l" + team + " §7]===========-----");
						CallMethod.clanMenu(player);
						
						Method.msg(player, "§7-----===============================-----");
						Component.nextPage(player, "/clan 2");
						Method.msg(player, "§7-----==============[§b1§7]===============-----");
						Method.msg(player, " ");	
						return true;
					} else if(team == null){
						Method.msg(player, "§7-----===========§7[§3Clans§7]============-----");
						CallMethod.clanMenu(player);
						
						Method.msg(player, "§7-----===============================-----");
						Component.nextPage(player, "/clan 2");
						Method.msg(player, "§7-----==============[§b1§7]===============-----");
						Method.msg(player, " ");
						return true;
					}
				}
				// Single-argument forms: page 2, hints for subcommands that need a name, and the
				// actions that need no extra argument (leave, sethq, hq, setvault, vault,
				// setrally, rally, info, chat, roster, plugin).
				if(args.length == 1) {
					// Page 2 mirrors page 1, with a back link to "/clan" in place of the next-page
					// link.
					if(args[0].equalsIgnoreCase("2")) {
						Method.msg(player, " \n \n \n ");
						if(!(team == null)) {
							Method.msg(player, "§7-----==========[ §6§l" + team + " §7]===========-----");
							CallMethod.clanMenu2(player);
							
							Method.msg(player, "§7-----===============================-----");
							Component.backPage(player, "/clan");
							Method.msg(player, "§7-----==============[§b2§7]===============-----");
							Method.msg(player, " ");	
							return true;
						} else if(team == null){
							Method.msg(player, "§7-----===========§7[§3Clans§7]============-----");
							CallMethod.clanMenu2(player);
			
							Method.msg(player, "§7-----===============================-----");
							Component.backPage(player, "/clan");
							Method.msg(player, "§7-----==============[§b2§7]===============-----");
							Method.msg(player, " ");
							return true;
						}
					}
					// create and accept need a clan name, so the one-word form only sends a hint.
					if(args[0].equalsIgnoreCase("create")) {
						Method.msg(player, pref + "~Oops! You forgot to enter in a clan name.");
						return true;
					}
					if(args[0].equalsIgnoreCase("accept")) {
						Method.msg(player, pref + "~Oops! You forgot to enter in a clan name.");
						return true;
					}
					// For deinvite, demote, invite, kick and promote the one-word form tells
					// promoted members a player name is missing, tells others they lack the rank,
					// and tells players without a clan they are not in one.
					if(args[0].equalsIgnoreCase("deinvite")) {
						if(!(team == null)) {
							if(database.getClans().getStringList(team + ".isPromoted").contains(player.getName())) {
								Method.msg(player, pref+"~Oops! You forgot to enter in a player name.");
								return true;
							} else {
								Method.msg(player, pref+ChatColor.RED+"You need to be a higher rank to do this!");
								return true;
							}
						} else {
							Method.msg(player, pref+"You aren't in a clan.");
							return true;
						}
					}
					if(args[0].equalsIgnoreCase("demote")) {
						if(!(team == null)) {
							if(database.getClans().getStringList(team + ".isPromoted").contains(player.getName())) {
								Method.msg(player, pref+"~Oops! You forgot to enter in a player name.");
								return true;
							} else {
								Method.msg(player, pref+ChatColor.RED+"You need to be a higher rank to do this!");
								return true;
							}
						} else {
							Method.msg(player, pref+"You aren't in a clan.");
							return true;
						}
					}
					if(args[0].equalsIgnoreCase("invite")) {
						if(!(team == null)) {
							if(database.getClans().getStringList(team + ".isPromoted").contains(player.getName())) {
								Method.msg(player, pref+"~Oops! You forgot to enter in a player name.");
								return true;
							} else {
								Method.msg(player, pref+ChatColor.RED+"You need to be a higher rank to do this!");
								return true;
							}
						} else {
							Method.msg(player, pref+"You aren't in a clan.");
							return true;
						}
					}
					if(args[0].equalsIgnoreCase("kick")) {
						if(!(team == null)) {
							if(database.getClans().getStringList(team + ".isPromoted").contains(player.getName())) {
								Method.msg(player, pref+"~Oops! You forgot to enter in a player name.");
								return true;
							} else {
								Method.msg(player, pref+ChatColor.RED+"You need to be a higher rank to do this!");
								return true;
							}
						} else {
							Method.msg(player, pref+"You aren't in a clan.");
							return true;
						}
					}
					if(args[0].equalsIgnoreCase("promote")) {
						if(!(team == null)) {
							if(database.getClans().getStringList(team + ".isPromoted").contains(player.getName())) {
								Method.msg(player, pref+"~Oops! You forgot to enter in a player name.");
								return true;
							} else {
								Method.msg(player, pref+ChatColor.RED+"You need to be a higher rank to do this!");
								return true;
							}
						} else {
							Method.msg(player, pref+"You aren't in a clan.");
							return true;
						}
					}
					// Unlike the blocks above, this checks the clan's Creator field rather than
					// the isPromoted list, because only the owner may pass ownership.
					if(args[0].equalsIgnoreCase("passowner")) {
						if (!(team == null)) {
							if(database.getClans().getString(team + ".Creator").equals(player.getName())){
								Method.msg(player, pref+"~Oops! You forgot to enter in a player name.");
								return true;
							} else {
								Method.msg(player, pref+ChatColor.RED+"You need to be a higher rank to do this!");
								return true;
							}
						} else {
							Method.msg(player, pref+ChatColor.RED+"You aren't in a clan.");
							return true;
						}
					}
					// Leaving takes one of two paths: the owner disbands the whole clan, and
					// anyone else is removed from the clan's lists.
					if(args[0].equalsIgnoreCase("leave")) {
						if (!(team == null)) {
							// Owner check compares the stored Creator name with the sender's name.
							if(database.getClans().getString(team + ".Creator").equals(player.getName())) { //Delete clan if owner left.
								Bukkit.broadcastMessage(pref + "Clan '" + team + "' has fallen!");
								// Walks online players and clears the clan entry of every listed
								// member except the sender, whose entry is cleared after the loop
								// together with the clan section.
								for(Player p : Bukkit.getOnlinePlayers()) {
									List<String> tmmbrs = database.getClans().getStringList(team + ".members");
									if (tmmbrs.contains(p.getName()) && !p.getName().equals(player.getName())) {
										database.getData().set(p.getUniqueId().toString()+".Clan", null);
										database.saveData();
									}
								}
								// Setting the clan key itself to null removes the whole section,
								// taking members, invites and saved locations with it.
								database.getData().set(uuid.toString()+".Clan", null);
								database.getClans().set(team, null);
								database.saveClans();
								database.saveData();
								Method.msg(player, ChatColor.DARK_RED+"You have disbanded this clan.");
								return false;

							} else { //If leaving clan as a player
								// A promoted member must also be dropped from isPromoted,
								// otherwise the name would stay in that list after leaving.
								if (database.getClans().getStringList(team + ".isPromoted").contains(player.getName())) {
									List<String> prmt = database.getClans().getStringList(team + ".isPromoted");
									prmt.remove(player.getName());
									database.getClans().set(team + ".isPromoted", prmt);
									List<String> mem = database.getClans().getStringList(team + ".members");
									mem.remove(player.getName());
									database.getClans().set(team + ".members", mem);
									for (Player p : Bukkit.getOnlinePlayers()) {
										String pteam = database.getData().getString(p.getUniqueId().toString() + ".Clan");
										if (team.equals(pteam)) {
											Method.msg(p, ChatColor.GRAY+"["+ChatColor.GOLD+ChatColor.BOLD.toString()+team+ChatColor.GRAY+"] "+"Promoted member " + ChatColor.RED + player.getName() + " has left the clan.");
										}
									}
									database.getData().set(uuid.toString()+".Clan", null);
									database.saveClans();
									database.saveData();
									Method.msg(player, pref+"You have left the clan");
									return false;
								}
								// Plain members are only removed from members; the notice to
								// online clanmates differs from the promoted case only in wording.
								if(database.getClans().getStringList(team + ".members").contains(player.getName())) {
									List<String> mem = database.getClans().getStringList(team + ".members");
									mem.remove(player.getName());
									database.getClans().set(team + ".members", mem);
									for(Player p : Bukkit.getOnlinePlayers()) {
										String pteam = database.getData().getString(p.getUniqueId().toString() + ".Clan");
										if(team.equals(pteam)) {
											Method.msg(p, ChatColor.GRAY+"["+ChatColor.GOLD+ChatColor.BOLD.toString()+team+ChatColor.GRAY+"] "+ChatColor.RED + player.getName() + " has left the clan.");
										}
									}
									database.getData().set(uuid.toString()+".Clan", null);
									database.saveClans();
									database.saveData();
									Method.msg(player, pref+"You have left the clan");
									return false;
								}
							}
						} else {
							Method.msg(player, pref+ChatColor.RED+"You aren't in a clan.");
						}
						return false;
					}
					// Stores the sender's current position as the clan HQ; only members in
					// isPromoted may do this.
					if(args[0].equalsIgnoreCase("sethq")) {
						if(!(team == null)) {
							if(database.getClans().getStringList(team + ".isPromoted").contains(player.getName())) {
								// Each part of the location is saved as a separate key under HQ
								// (x, y, z, yaw, pitch and world name), and the hq warp rebuilds
								// the Location from these same keys.
								database.getClans().set(team+".HQ.x", player.getLocation().getX());
								database.getClans().set(team+".HQ.y", player.getLocation().getY());
								database.getClans().set(team+".HQ.z", player.getLocation().getZ());
								database.getClans().set(team+".HQ.yaw", player.getLocation().getYaw());
								database.getClans().set(team+".HQ.pitch", player.getLocation().getPitch());
								database.getClans().set(team+".HQ.world", player.getLocation().getWorld().getName());
								database.saveClans();
								// Notifies every online member except the sender, who gets their
								// own confirmation after the loop.
								for (Player pl2 : Bukkit.getOnlinePlayers()) {	
									List<String> tmmbrs = database.getClans().getStringList(team + ".members");
									if (tmmbrs.contains(pl2.getName())) {
										if (pl2.getName().equals(player.getName())) {
											// Do nothing	                
										} else {
											Method.msg(pl2, pref+ "Clan HQ has been updated.");
									}
								}
							}
								Method.msg(player, pref+ ChatColor.GREEN + "Clan HQ updated.");
						} else if(!(database.getClans().getStringList(team + ".isPromoted").contains(player.getName()))) {
							Method.msg(player, pref+ChatColor.RED+"You need to be a higher rank to do this!");
							return true;
							}
						}
						if(team == null) {
							Method.msg(player, pref+"You aren't in a clan.");
							return true;
						}
						return true;
					}

					// Warps to the saved HQ with three outcomes: instant if cWarp finds no
					// outsider nearby, instant with a bypass notice for holders of
					// clans.warp.bypass, or delayed by 10 seconds otherwise.
					if(args[0].equalsIgnoreCase("hq")) {
						if(!(team == null)) {
							
							// The HQ section path being null is used to decide whether an HQ was
							// ever set.
							if(!(database.getClans().getString(team + ".HQ") == null)) {
								// When cWarp returns true the teleport happens at once and the
								// bypass permission is never checked.
								if(cWarp(player)) {
									double bx = database.getClans().getDouble(team+".HQ.x");
									double by = database.getClans().getDouble(team+".HQ.y");
									double bz = database.getClans().getDouble(team+".HQ.z");

									float byaw = (float) database.getClans().getDouble(team+".HQ.yaw");
									float bpitch = (float) database.getClans().getDouble(team+".HQ.pitch");

									// The world is looked up by the stored name, so the HQ points
									// into whatever loaded world currently has that name.
									World w = Bukkit.getServer().getWorld(database.getClans().getString(team+".HQ.world"));

									player.teleport(new Location(w, bx, by, bz, byaw, bpitch));

									Method.msg(player, pref+"Teleported to clan HQ!");
									return true;
								}
								
								// Holders of clans.warp.bypass teleport at once even with
								// outsiders nearby, and are shown a BYPASS tag.
								if(player.hasPermission("clans.warp.bypass")) {
									
									double bx = database.getClans().getDouble(team+".HQ.x");
									double by = database.getClans().getDouble(team+".HQ.y");
									double bz = database.getClans().getDouble(team+".HQ.z");

									float byaw = (float) database.getClans().getDouble(team+".HQ.yaw");
									float bpitch = (float) database.getClans().getDouble(team+".HQ.pitch");

									World w = Bukkit.getServer().getWorld(database.getClans().getString(team+".HQ.world"));

									player.teleport(new Location(w, bx, by, bz, byaw, bpitch));
									Method.msg(player, "(" + ChatColor.AQUA +"BYPASS"+ChatColor.GRAY +")");
									Method.msg(player, pref+"Teleported to clan HQ!");
									return true;
									
								} else {
								
									// Explains the delay to the player before the task is
									// scheduled.
									Method.msg(player, " ");
									Method.msg(player, ChatColor.GRAY +"                 ["+ team +"]");
									Method.msg(player, ChatColor.GRAY +"          Someone is nearby!");
									Method.msg(player, ChatColor.GRAY +"You must stand still for 10 seconds to warp!");
									Method.msg(player, " ");
									// Delay is 20 * 10 = 200 ticks, which is 10 seconds at the
									// standard 20 ticks per second; the task runs on the main
									// server thread.
									int taskid = Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
										public void run() {
											
											// The key check is the cancel hook: removing the
											// player's entry from tasks before the delay ends
											// stops the teleport. If the command is given twice,
											// the later id replaces the earlier one, and the first
											// task to run removes the key so only one teleport
											// happens.
											if(tasks.containsKey(player.getName())) {
												tasks.remove(player.getName());												
												double bx = database.getClans().getDouble(team+".HQ.x");
												double by = database.getClans().getDouble(team+".HQ.y");
												double bz = database.getClans().getDouble(team+".HQ.z");
				
												float byaw = (float) database.getClans().getDouble(team+".HQ.yaw");
												float bpitch = (float) database.getClans().getDouble(team+".HQ.pitch");
			
												World w = Bukkit.getServer().getWorld(database.getClans().getString(team+".HQ.world"));
			
												player.teleport(new Location(w, bx, by, bz, byaw, bpitch));
												Method.msg(player, pref+"Teleported to clan HQ!");
											
											}
											
										}
									}, 20 * 10);
									// The id is stored after scheduling, which is safe because the
									// task cannot run before this call returns on the same thread.
									tasks.put(player.getName(), taskid);
								}
							} else if(database.getClans().getString(team + ".HQ") == null){
								Method.msg(player, pref+ "Clan HQ is not yet set!");
								return true;
							}
						}
						if(team == null) {
							Method.msg(player, pref+"You aren't in a clan.");
							return true;
						}
						return true;
					}

					// Same flow as sethq, writing the position under the VAULT keys instead of HQ.
					if(args[0].equalsIgnoreCase("setvault")) {
						if(!(team == null)) {
							if(database.getClans().getStringList(team + ".isPromoted").contains(player.getName())) {
								database.getClans().set(team+".VAULT.x", player.getLocation().getX());
								database.getClans().set(team+".VAULT.y", player.getLocation().getY());
								database.getClans().set(team+".VAULT.z", player.getLocation().getZ());
								database.getClans().set(team+".VAULT.yaw", player.getLocation().getYaw());
								database.getClans().set(team+".VAULT.pitch", player.getLocation().getPitch());
								database.getClans().set(team+".VAULT.world", player.getLocation().getWorld().getName());
								database.saveClans();
								for (Player pl2 : Bukkit.getOnlinePlayers()) {	
									List<String> tmmbrs = database.getClans().getStringList(team + ".members");
									if (tmmbrs.contains(pl2.getName())) {
										if (pl2.getName().equals(player.getName())) {
											// Do nothing	                
										} else {
											Method.msg(pl2, pref+ "Clan Vault has been updated.");
									}
								}
							}
								Method.msg(player, pref+ ChatColor.GREEN + "Clan Vault updated.");
						} else if(!(database.getClans().getStringList(team + ".isPromoted").contains(player.getName()))) {
							Method.msg(player, pref+ChatColor.RED+"You need to be a higher rank to do this!");
							return true;
							}
						}
						if(team == null) {
							Method.msg(player, pref+"You aren't in a clan.");
							return true;
						}
						return true;
					}
					// Same three-way warp as hq (instant, bypass, or 10-second delay), reading the
					// VAULT keys.
					if(args[0].equalsIgnoreCase("vault")) {
						if(!(team == null)) {
							
							if(!(database.getClans().getString(team + ".VAULT") == null)) {
								if(cWarp(player)) {
									double bx = database.getClans().getDouble(team+".VAULT.x");
									double by = database.getClans().getDouble(team+".VAULT.y");
									double bz = database.getClans().getDouble(team+".VAULT.z");

									float byaw = (float) database.getClans().getDouble(team+".VAULT.yaw");
									float bpitch = (float) database.getClans().getDouble(team+".VAULT.pitch");

									World w = Bukkit.getServer().getWorld(database.getClans().getString(team+".VAULT.world"));

									player.teleport(new Location(w, bx, by, bz, byaw, bpitch));

									Method.msg(player, pref+"Teleported to clan Vault!");
									return true;
								}
								
								if(player.hasPermission("clans.warp.bypass")) {
									
									double bx = database.getClans().getDouble(team+".VAULT.x");
									double by = database.getClans().getDouble(team+".VAULT.y");
									double bz = database.getClans().getDouble(team+".VAULT.z");

									float byaw = (float) database.getClans().getDouble(team+".VAULT.yaw");
									float bpitch = (float) database.getClans().getDouble(team+".VAULT.pitch");

									World w = Bukkit.getServer().getWorld(database.getClans().getString(team+".VAULT.world"));

									player.teleport(new Location(w, bx, by, bz, byaw, bpitch));
									Method.msg(player, "(" + ChatColor.AQUA +"BYPASS"+ChatColor.GRAY +")");
									Method.msg(player, pref+"Teleported to clan Vault!");
									return true;
									
								} else {
								
									Method.msg(player, " ");
									Method.msg(player, ChatColor.GRAY +"                 ["+ team +"]");
									Method.msg(player, ChatColor.GRAY +"          Someone is nearby!");
									Method.msg(player, ChatColor.GRAY +"You must stand still for 10 seconds to warp!");
									Method.msg(player, " ");
									// Delayed vault warp; like the HQ version it only teleports if
									// the player's name is still a key in tasks after 200 ticks.
									int taskid = Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
										public void run() {
											
											if(tasks.containsKey(player.getName())) {
												tasks.remove(player.getName());												
												double bx = database.getClans().getDouble(team+".VAULT.x");
												double by = database.getClans().getDouble(team+".VAULT.y");
												double bz = database.getClans().getDouble(team+".VAULT.z");
				
												float byaw = (float) database.getClans().getDouble(team+".VAULT.yaw");
												float bpitch = (float) database.getClans().getDouble(team+".VAULT.pitch");
			
												World w = Bukkit.getServer().getWorld(database.getClans().getString(team+".VAULT.world"));
			
												player.teleport(new Location(w, bx, by, bz, byaw, bpitch));
												Method.msg(player, pref+"Teleported to clan Vault!");
											
											}
											
										}
									}, 20 * 10);
									tasks.put(player.getName(), taskid);
								}
							} else if(database.getClans().getString(team + ".VAULT") == null){
								Method.msg(player, pref+ "Clan Vault is not yet set!");
								return true;
							}
						}
						if(team == null) {
							Method.msg(player, pref+"You aren't in a clan.");
							return true;
						}
						return true;
					}

					// Any clan member may set the rally point; unlike HQ and vault there is no
					// isPromoted check.
					if(args[0].equalsIgnoreCase("setrally")) {
						if(!(team == null)) {
							database.getClans().set(team+".RALLY.x", player.getLocation().getX());
							database.getClans().set(team+".RALLY.y", player.getLocation().getY());
							database.getClans().set(team+".RALLY.z", player.getLocation().getZ());
							database.getClans().set(team+".RALLY.yaw", player.getLocation().getYaw());
							database.getClans().set(team+".RALLY.pitch", player.getLocation().getPitch());
							database.getClans().set(team+".RALLY.world", player.getLocation().getWorld().getName());
							database.saveClans();
							for (Player pl2 : Bukkit.getOnlinePlayers()) {	
								List<String> tmmbrs = database.getClans().getStringList(team + ".members");
								if (tmmbrs.contains(pl2.getName())) {
									if (pl2.getName().equals(player.getName())) {
										// Do nothing	                
									} else {
										Method.msg(pl2, pref+ "Clan Rally has been updated.");
								}
							}
						}
							Method.msg(player, pref+ ChatColor.GREEN + "Clan Rally updated.");
					}
						if(team == null) {
							Method.msg(player, pref+"You aren't in a clan.");
							return true;
						}
						return true;
					}
					// Same three-way warp as hq, reading the RALLY keys.
					if(args[0].equalsIgnoreCase("rally")) {
						if(!(team == null)) {
							
							if(!(database.getClans().getString(team + ".RALLY") == null)) {
								if(cWarp(player)) {
									double bx = database.getClans().getDouble(team+".RALLY.x");
									double by = database.getClans().getDouble(team+".RALLY.y");
									double bz = database.getClans().getDouble(team+".RALLY.z");

									float byaw = (float) database.getClans().getDouble(team+".RALLY.yaw");
									float bpitch = (float) database.getClans().getDouble(team+".RALLY.pitch");

									World w = Bukkit.getServer().getWorld(database.getClans().getString(team+".RALLY.world"));

									player.teleport(new Location(w, bx, by, bz, byaw, bpitch));

									Method.msg(player, pref+"Teleported to clan Rally!");
									return true;
								}
								
								if(player.hasPermission("clans.warp.bypass")) {
									
									double bx = database.getClans().getDouble(team+".RALLY.x");
									double by = database.getClans().getDouble(team+".RALLY.y");
									double bz = database.getClans().getDouble(team+".RALLY.z");

									float byaw = (float) database.getClans().getDouble(team+".RALLY.yaw");
									float bpitch = (float) database.getClans().getDouble(team+".RALLY.pitch");

									World w = Bukkit.getServer().getWorld(database.getClans().getString(team+".RALLY.world"));

									player.teleport(new Location(w, bx, by, bz, byaw, bpitch));
									Method.msg(player, "(" + ChatColor.AQUA +"BYPASS"+ChatColor.GRAY +")");
									Method.msg(player, pref+"Teleported to clan Rally!");
									return true;
									
								} else {
								
									Method.msg(player, " ");
									Method.msg(player, ChatColor.GRAY +"                 ["+ team +"]");
									Method.msg(player, ChatColor.GRAY +"          Someone is nearby!");
									Method.msg(player, ChatColor.GRAY +"You must stand still for 10 seconds to warp!");
									Method.msg(player, " ");
									int taskid = Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
										public void run() {
											
											if(tasks.containsKey(player.getName())) {
												tasks.remove(player.getName());												
												double bx = database.getClans().getDouble(team+".RALLY.x");
												double by = database.getClans().getDouble(team+".RALLY.y");
												double bz = database.getClans().getDouble(team+".RALLY.z");
				
												float byaw = (float) database.getClans().getDouble(team+".RALLY.yaw");
												float bpitch = (float) database.getClans().getDouble(team+".RALLY.pitch");
			
												World w = Bukkit.getServer().getWorld(database.getClans().getString(team+".RALLY.world"));
			
												player.teleport(new Location(w, bx, by, bz, byaw, bpitch));
												Method.msg(player, pref+"Teleported to clan Rally!");
											
											}
											
										}
									}, 20 * 10);
									tasks.put(player.getName(), taskid);
								}
							} else if(database.getClans().getString(team + ".RALLY") == null){
								Method.msg(player, pref+ "Clan Rally is not yet set!");
								return true;
							}
						}
						if(team == null) {
							Method.msg(player, pref+"You aren't in a clan.");
							return true;
						}
						return true;
					}
					// Shows the sender's own clan: owner, promoted list with count, HQ and vault
					// state, members, rally state and pending invites.
					if(args[0].equalsIgnoreCase("info") || args[0].equalsIgnoreCase("i")){
						if(!(team == null)) {
							Method.msg(player, " ");
							Method.msg(player, " ");
							Method.msg(player, pref+ "§6§l" + team + " §7info");
							Method.msg(player, ChatColor.DARK_AQUA+ChatColor.BOLD.toString()+"Owner: §b§o" + database.getClans().getString(team+".Creator"));
							List<String> list = database.getClans().getStringList(team+".isPromoted");
							Method.msg(player, ChatColor.DARK_AQUA+"Promoted members" + " (§b§l" + list.size() + "§3)" + ": " + ChatColor.GRAY+  list.toString());
							List<String> mem = database.getClans().getStringList(team+".members");
							// A set HQ is shown as a clickable line built by Component.tptoHQ with
							// "/hq"; an unset one as plain "Not set" text.
							if (database.getClans().getString(team + ".HQ") == null) {
								Method.msg(player, ChatColor.GREEN + "HQ: " + ChatColor.GRAY + "Not set");
							} else if (!(database.getClans().getString(team + ".HQ") == null)) {
								Component.tptoHQ(player, "/hq");
							}
							if (database.getClans().getString(team + ".VAULT") == null) {
								Method.msg(player, ChatColor.GREEN + "Vault: " + ChatColor.GRAY + "Not set");
							} else if (!(database.getClans().getString(team + ".VAULT") == null)) {
								Component.tptoVault(player, "/vault");
							}
							// A members list of exactly one is shown as "Loner"; larger lists send
							// the online members line and the full list, and an empty list prints
							// nothing.
							if(mem.size() == 1) {
								Method.msg(player, ChatColor.DARK_AQUA + "Members: Loner");
							} else if (mem.size() > 1) {
								Component.sendOnline(player, uuid.toString());
								Method.msg(player, ChatColor.DARK_AQUA+"Members" + " (§b" + mem.size() + "§3)" + ": " + ChatColor.GRAY+  mem.toString());
							}
							if (database.getClans().getString(team + ".RALLY") == null) {
								Method.msg(player, ChatColor.GREEN + "Rally: " + ChatColor.GRAY + "Not set");
							} else if (!(database.getClans().getString(team + ".RALLY") == null)) {
								Component.tptoRally(player, "/rally");
							}
							// With no pending invites the label is printed alone; only the
							// non-empty case returns inside this block, the other reaches the
							// return at the end.
							List<String> inv = database.getClans().getStringList(team + ".isInvited");
							if (inv.isEmpty()) {
								Method.msg(player, ChatColor.DARK_AQUA+"Pending Invites:");
							} else if (!(inv.isEmpty())) {
								Method.msg(player, ChatColor.DARK_AQUA+"Pending Invites: "+ChatColor.GRAY+inv.toString());
								Method.msg(player, " ");
								Method.msg(player, " ");
							return true;
						}
						} else if(team == null) {
							Method.msg(player, pref+ChatColor.RED+"You aren't in a clan.");
							return true;
						}
						return true;
					}
					// Toggles the chat mode stored under the player's ".Chat" key: missing or
					// GLOBAL becomes CLAN, and CLAN becomes GLOBAL; any other stored value is left
					// unchanged.
					if(args[0].equalsIgnoreCase("chat") || args[0].equalsIgnoreCase("c")) {
						if(!(team == null)) {
							if(chat == null) {
								database.getData().set(uuid.toString()+".Chat", "CLAN");
								database.saveData();
								Method.msg(player, pref+ChatColor.AQUA+"Now in CLAN chat mode.");
							} else if(chat.equals("GLOBAL")) {
								database.getData().set(uuid.toString()+".Chat", "CLAN");
								database.saveData();
								Method.msg(player, pref+ChatColor.AQUA+"Now in CLAN chat mode.");
							} else if(chat.equals("CLAN")) {
								database.getData().set(uuid.toString()+".Chat", "GLOBAL");
								database.saveData();
								Method.msg(player, pref+ChatColor.AQUA+"Now in GLOBAL chat mode.");
							}
						}
						if(team == null) {
							Method.msg(player, pref+"You aren't in a clan.");
							return true;
						}
						return true;
					}
					// Lists every top-level key of the clans file as a clan, with the count taken
					// from the same key set.
					if(args[0].equalsIgnoreCase("roster") || args[0].equalsIgnoreCase("list")) {
						player.sendMessage(" ");
						
						player.sendMessage(pref + ChatColor.AQUA+ChatColor.BOLD.toString()+"Clan Roster §f[§3§l"+database.getClans().getKeys(false).size()+"§f]");
						for(String clan : database.getClans().getKeys(false)) {
							
							TextComponent symbol = new TextComponent("------ ");
							TextComponent symbol2 = new TextComponent("§f(§a ");
							TextComponent clanName = new TextComponent(clan);
							TextComponent symbol3 = new TextComponent(" §f) §7<--- §bHover");
							
							
							symbol.setColor(net.md_5.bungee.api.ChatColor.GRAY);
							clanName.setColor(net.md_5.bungee.api.ChatColor.GREEN);
							
						
							// Clicking a clan name runs "/clan info <name>", which reaches the
							// two-argument info block below.
							clanName.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/clan info " + clan));
							clanName.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("Click to view information for clan '" + ChatColor.BOLD + clan + ChatColor.RESET + "'.").create()));
						
							symbol.addExtra(symbol2);
							symbol.addExtra(clanName);
							symbol.addExtra(symbol3);
						
						
							player.spigot().sendMessage(symbol);
						}
						player.sendMessage(" ");
						return true;
					}else if(args[0].equalsIgnoreCase("plugin")) {
						// The credit reply is sent only to one hard-coded player name; anyone else
						// gets a false result.
						if(player.getName().equals("Tarnwick")) {
						sender.sendMessage(pref+"Plugin by §2§lTarnwick"+"\n§7Initially created for [§3§lMossgate§7].");
						return true;
						} else {
							return false;
						}
					}else {
						// Any other single argument ends here with the help hint.
						sender.sendMessage(pref+"Unknown sub command."+"\n Try /clan for help");
						return true;
					}
				} 
				
				
				// Two-argument forms: info about another clan, passowner, create, invite,
				// deinvite, accept, promote, demote and kick.
				if (args.length == 2) {
					if (args[0].equalsIgnoreCase("info") || args[0].equalsIgnoreCase("i") && args.length == 2){
						// A non-null value for the clan name is taken to mean the clan exists;
						// this lookup requires the sender to be in a clan before anything is
						// shown.
						String callclan = database.getClans().getString(args[1]);
						
						if(!(team == null)) {
							if (callclan != null) {
								List<String> mem = database.getClans().getStringList(args[1] + ".members");
								Method.msg(player, " ");
								Method.msg(player, pref+ ChatColor.GREEN + "§6§l§n" + args[1] + " §6§ninfo");
								Method.msg(player, " ");
								Method.msg(player, ChatColor.DARK_GREEN+ChatColor.BOLD.toString()+"Owner: §a§o" + database.getClans().getString(args[1]+".Creator"));
								Method.msg(player, ChatColor.DARK_GREEN+"Members" + " (§a" + mem.size() + "§2)" + ": §a" + mem.toString());
							return true;
							}
						if (callclan == null) {
							Method.msg(player, pref+"Clan was not found.");
							return true;
							}
						}
						if(team == null) {
							Method.msg(player, pref+ChatColor.RED+"You aren't in a clan.");
							return true;
						}
					}
					// Transfers ownership to another online member; both the sender being the
					// Creator and the target being in members are required.
					if(args[0].equalsIgnoreCase("passowner") && args.length == 2) {
						if (!(team == null)) {
							if(!(database.getClans().getString(team + ".Creator").equals(player.getName()))){
								Method.msg(player, pref+ChatColor.RED+"You need to be the creator to do this!");
								return true;
						} else if (database.getClans().getString(team + ".Creator").equals(player.getName())){
								// The target must be online, since Bukkit.getPlayer looks up only
								// online players by name.
								Player p2  = Bukkit.getPlayer(args[1]);
								if(p2 == null) {
									Method.msg(player, pref+ChatColor.RED+"Player not found!");
									return true;
								} else if (p2 !=  null) {
									if (p2.equals(player)) {
										Method.msg(player, pref+ChatColor.RED+"You are already the owner of this clan.");
										return true;
									}
									List<String> targ = database.getClans().getStringList(team + ".members");
									
									
									if(!(targ.contains(p2.getName()))) {
										Method.msg(player, pref+ChatColor.RED+"Player specified is not in your clan!");
										return true;
									}
									// Only the Creator field changes; the isPromoted list is left
									// as it is for both the old and new owner.
									database.getClans().set(team+".Creator", p2.getName());
									database.saveClans();

									for(Player pl2 : Bukkit.getOnlinePlayers()) {
										List<String> tmmbrs = database.getClans().getStringList(team + ".members");
										if (tmmbrs.contains(pl2.getName())) {
											if(pl2.getName().equals(player.getName())) { // skip the sender
		 		                
											} else {									
					 		                	Method.msg(pl2, pref+ChatColor.RED + player.getName() + ChatColor.GRAY + 
					 		                			" gave ownership of '"+ChatColor.GOLD+team+ChatColor.GRAY+"' to "+ChatColor.RED+p2.getName());									
											}

										}
									}
									Method.msg(player, pref+ChatColor.GRAY+"I see you're retiring"+ChatColor.GRAY+" ownership of '"+ChatColor.GOLD+team+ChatColor.GRAY+"'.\n It was fun...");
								}
								
							}
						} 
						if(team == null) {
							Method.msg(player, pref+ChatColor.RED+"You aren't in a clan.");
							return true;
						}
						return true;
					}
					
					// Creates a clan named by args[1] for a player who has none, checking the name
					// before writing anything.
					if(args[0].equalsIgnoreCase("create")) {
						if(database.getData().getString(uuid.toString()+".Clan") == null) {
							
							try {
								// A dot would split the name into nested config paths, so a name
								// like "a.b" would write under section "a".
								if(args[1].contains(".")) {
									Method.msg(player, pref+"Error: Your clan tag can't contain '.'.");
									return true;
								}
								// Rejects a name that already exists as a path in the clans file,
								// so an existing clan is never overwritten.
								if(database.getClans().contains(args[1])) {
									Method.msg(player, pref+"Error: Clan '"+args[1]+"' already exists.");
									return true;
								}
								// The maximum length comes from the ClanTagAmnt config value; for
								// example with a limit of 5, "Wolves" (6 characters) is rejected
								// and "Wolf" (4) is accepted.
								if(args[1].length()<=Main.getInstance().getConfig().getInt("ClanTagAmnt")) {
									// The creator is written as Creator and added to both
									// isPromoted and members, so the owner starts with full
									// promoted rights.
									database.getClans().createSection(args[1]);
									database.getClans().set(args[1]+".Creator", player.getName());
									List<String> promoted = database.getClans().getStringList(args[1]+".isPromoted");
									promoted.add(player.getName());
									database.getClans().set(args[1]+".isPromoted", promoted);
									List<String> member = database.getClans().getStringList(args[1]+".members");
									member.add(player.getName());
									database.getClans().set(args[1]+".members", member);
									// Setting these keys to null removes them, so hq, rally and
									// info report them as not set.
									database.getClans().set(args[1]+".HQ", null);
									database.getClans().set(args[1]+".RALLY", null);
									database.getClans().set(args[1]+".isInvited", null);
									database.getData().set(uuid.toString()+".Clan", args[1]);
									database.saveData();
									database.saveClans();
									Method.msg(player, pref + "Created clan '" + args[1]+"'.");
									Bukkit.broadcastMessage(pref + player.getName() + " "
											+ "Just made a new clan called " + "'" + args[1] + "'.");
									return false;
									}else {
										Method.msg(player, pref+"Error: Your clan tag exceeds "+Main.getInstance().getConfig().getInt("ClanTagAmnt")+ " chars.");
										return true;
										
									}
								}catch(Exception ex) {
									// Any exception during creation ends the command with a false
									// result and no message.
									return false;
								}
							}else {
							Method.msg(player, pref+ChatColor.RED+"You must leave your clan before joining another!");
							return false;
							}
						}
					// Adds an online player to the clan's isInvited list; only promoted members
					// may invite, and current members are rejected.
					if(args[0].equalsIgnoreCase("invite")) {
						if (!(team == null)) {
								List<String> inv = database.getClans().getStringList(team + ".isInvited");
								Player pl = Bukkit.getPlayer(args[1]);
								if (database.getClans().getStringList(team + ".isPromoted").contains(player.getName())) {
									if (!(pl == null)) {
										if (database.getClans().getStringList(team + ".members").contains(pl.getName())){
											Method.msg(player, pref + "This player is already a clan member.");
											return true;
										}
										// The name is appended without checking whether it is
										// already in the list.
										inv.add(pl.getName());
										database.getClans().set(team + ".isInvited", inv);
										database.saveClans();
										Method.msg(player, pref+ChatColor.GREEN+"Player '"+args[1]+"' has been invited.");
										Method.msg(pl, ChatColor.GRAY + "[" + ChatColor.GOLD + team + ChatColor.GRAY + "]: "+ChatColor.GREEN+"You have been invited to our clan.\n Type /c accept "+team);
										return true;
									} else if(pl == null){
										Method.msg(player, pref+ChatColor.RED+"Player not found!");
										return true;
									}
								} else if(!(database.getClans().getStringList(team + ".isPromoted").contains(player.getName()))) {
									Method.msg(player, pref+ChatColor.RED+"You need to be a higher rank to do this!");
									return true;
								}
						}
						if(team == null) {
							Method.msg(player, pref+"You aren't in a clan.");
							return true;
						}
						return true;
					}
					// Removes an online player from isInvited; the target must be both online and
					// currently invited.
					if(args[0].equalsIgnoreCase("deinvite")) {
						if (!(team == null)) {
								List<String> inv = database.getClans().getStringList(team + ".isInvited");
								Player pl = Bukkit.getPlayer(args[1]);
								if (database.getClans().getStringList(team + ".isPromoted").contains(player.getName())) {
									if (!(pl == null)) {
										if (inv.contains(pl.getName())){
											inv.remove(pl.getName());
											database.getClans().set(team + ".isInvited", inv);
											database.saveClans();
											Method.msg(player, pref + ChatColor.DARK_RED+"Player uninvited.");
											return true;
										} else if (!(inv.contains(pl.getName()))){
											Method.msg(player, pref + "This player is not currently invited.");
											return true;
										}
									} else if(pl == null){
										Method.msg(player, pref+ChatColor.RED+"Player not found!");
										return true;
									}
								} else if(!(database.getClans().getStringList(team + ".isPromoted").contains(player.getName()))) {
									Method.msg(player, pref+ChatColor.RED+"You need to be a higher rank to do this!");
									return true;
								}
						}
						if(team == null) {
							Method.msg(player, pref+"You aren't in a clan.");
							return true;
						}
						return true;
					}
					// Joins a clan by name if the player has no clan and is listed in that clan's
					// isInvited; a clan name that does not exist ends with no reply.
					if(args[0].equalsIgnoreCase("accept")) {
						if (database.getData().getString(uuid.toString() + ".Clan") == null) {
							String acteam = args[1];
							if(database.getClans().contains(acteam)) {
								if (database.getClans().getStringList(acteam + ".isInvited").contains(player.getName())) {
									// Joining writes the clan name into the player data, adds the
									// name to members and removes it from isInvited, then saves
									// both stores.
									database.getData().set(uuid.toString() + ".Clan", acteam);
									List<String> member = database.getClans().getStringList(acteam + ".members");
									member.add(player.getName());
									database.getClans().set(acteam + ".members", member);
									List<String> inv = database.getClans().getStringList(acteam + ".isInvited");
									inv.remove(player.getName());
									database.getClans().set(acteam + ".isInvited", inv);
									database.saveData();
									database.saveClans();
									for(Player all : Bukkit.getOnlinePlayers()) {
										if(database.getClans().getStringList(acteam+".members").contains(all.getName())) {
											Method.msg(all, ChatColor.GRAY+"["+ChatColor.GOLD+ChatColor.BOLD.toString()+acteam+ChatColor.GRAY+"] "+player.getName()+" has joined the clan.");
										}
									}
									Method.msg(player, pref + ChatColor.GREEN + "You have succesfully joined the clan!");
									return true;
								} else if(!(database.getClans().getStringList(acteam+".isInvited").contains(player.getName()))){
									Method.msg(player, pref+ChatColor.RED + "You are not invited to this clan.");
									return true;
								}
							}
						} else if (!(database.getData().getString(uuid.toString() + ".Clan") == null)) {
							Method.msg(player, ChatColor.RED+"You are already in a clan.");
						}
						return true;
					}
					// Adds an online clan member to isPromoted; the sender must be promoted,
					// cannot target themselves, and an already promoted target is rejected.
					if(args[0].equalsIgnoreCase("promote")) {
						if(!(team == null)) {
							Player pl = Bukkit.getPlayer(args[1]);
							if(database.getClans().getStringList(team + ".isPromoted").contains(player.getName())) {
								if(!(pl == null)) {
									if(pl.getName().equals(player.getName())) {
										Method.msg(player, pref+"You cannot promote yourself.");
										return true;
									}
									if(database.getClans().getStringList(team + ".members").contains(pl.getName())) {
										if(database.getClans().getStringList(team+".isPromoted").contains(pl.getName())) {
											Method.msg(player, pref+"This player is already promoted!");
											return true;
										}
										List<String> promoted = database.getClans().getStringList(team + ".isPromoted");
										promoted.add(pl.getName());
										database.getClans().set(team + ".isPromoted", promoted);
										database.saveClans();
										Method.msg(player, pref+"Player has been promoted!");
										Method.msg(pl, pref+ChatColor.GREEN+"You have been promoted!");
									} else if (!(database.getClans().getStringList(team+".members").contains(pl.getName()))) {
										Method.msg(player, pref + "This player is not in your clan.");
										return true;
									}
								} else if(pl == null){
									Method.msg(player, pref+"Player not found.");
									return true;
								}
							} else if(!(database.getClans().getStringList(team + ".isPromoted").contains(player.getName()))) {
								Method.msg(player, pref+ChatColor.RED+"You need to be a higher rank to do this!");
								return true;
							}
						}
						if(team == null) {
							Method.msg(player, pref+"You aren't in a clan.");
							return true;
						}
						return true;
					}
					// Removes an online member from isPromoted; the sender must be promoted, and
					// the target must be a promoted member other than the sender and the Creator.
					if(args[0].equalsIgnoreCase("demote")) {
						if(!(team == null)) {
							Player pl = Bukkit.getPlayer(args[1]);
							if(database.getClans().getStringList(team + ".isPromoted").contains(player.getName())) {
								if(!(pl == null)) {
									if(pl.getName().equals(player.getName())) {
										Method.msg(player, pref+"You cannot demote yourself.");
										return true;
									}
									if(database.getClans().getStringList(team + ".members").contains(pl.getName())) {
										if(!(database.getClans().getStringList(team+".isPromoted").contains(pl.getName()))) {
											Method.msg(player, pref+"This player is already demoted!");
											return true;
										}
										// Checked after the promoted test, so the Creator is
										// refused even though the Creator is also in isPromoted.
										if(database.getClans().getString(team + ".Creator").equals(pl.getName())) {
											Method.msg(player, pref+ChatColor.RED+"You cannot demote the owner!");
											return true;
										}
										List<String> promoted = database.getClans().getStringList(team + ".isPromoted");
										promoted.remove(pl.getName());
										database.getClans().set(team + ".isPromoted", promoted);
										database.saveClans();
										Method.msg(player, pref+"Player has been demoted!");
										Method.msg(pl, pref+ChatColor.DARK_RED+"You have been demoted!");
									} else if (!(database.getClans().getStringList(team+".members").contains(pl.getName()))) {
										Method.msg(player, pref + "This player is not in your clan.");
										return true;
									}
								} else if(pl == null){
									Method.msg(player, pref+"Player not found.");
									return true;
								}
							} else if(!(database.getClans().getStringList(team + ".isPromoted").contains(player.getName()))) {
								Method.msg(player, pref+ChatColor.RED+"You need to be a higher rank to do this!");
								return true;
							}
						}
						if(team == null) {
							Method.msg(player, pref+"You aren't in a clan.");
							return true;
						}
						return true;
					}
					// Removes an online, non-promoted, non-owner member; only promoted members may
					// kick.
					if(args[0].equalsIgnoreCase("kick")) {
						if(!(team == null)) {
							if(database.getClans().getStringList(team + ".isPromoted").contains(player.getName())) {
								List<String> promoted = database.getClans().getStringList(team+".isPromoted");
								Player pl = Bukkit.getPlayer(args[1]);
								List<String> mem = database.getClans().getStringList(team+".members");
								if(!(pl == null)) {
									if(!(mem.contains(pl.getName()))) {
										Method.msg(player, pref + "This player is not in your clan.");
										return true;
									}
									// Promoted members and the Creator cannot be kicked, so the
									// condition below is always true once this check passes.
									if(promoted.contains(pl.getName()) || database.getClans().getString(team + ".Creator").equals(pl.getName())) {
										Method.msg(player, pref + "You cannot kick clan admins.");
										return true;
									}
									if(!(promoted.contains(pl.getName())) && !(database.getClans().getString(team + ".Creator").equals(pl.getName()))) {
										mem.remove(pl.getName());
										database.getClans().set(team+".members", mem);
										for(Player all : Bukkit.getOnlinePlayers()) {
											if(database.getClans().getStringList(team+".members").contains(all.getName())) {
												Method.msg(all, pref+ChatColor.RED+pl.getName()+" was kicked from the clan.");
											}
										}
										// The kicked player's data entry is cleared by UUID, which
										// is why the target must be online to be resolved.
										database.getData().set(pl.getUniqueId().toString()+".Clan", null);
										database.saveClans();
										database.saveData();
										Method.msg(pl, pref + "You have been kicked from the clan");
										return true;
									}
								} else if(pl == null) {
									Method.msg(player, pref + "Player not found.");
									return true;
								}
							} else if(!(database.getClans().getStringList(team + ".isPromoted").contains(player.getName()))) {
								Method.msg(player, pref+ChatColor.RED+"You need to be a higher rank to do this!");
								return true;
							}
						}
						if(team == null) {
							Method.msg(player, pref+"You aren't in a clan.");
							return true;
						}
						return true;
					}
					// Any other two-argument subcommand ends here with the help hint.
					sender.sendMessage(pref+"Unknown sub command."+"\n Try /clan for help");
					return true;
				}
			}
		} else {
			// Console and other non-player senders get this reply, since every subcommand needs a
			// player's UUID and location.
			sender.sendMessage(pref+"Player only command.");
		}
		return true;
	}
}
