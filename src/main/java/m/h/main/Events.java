/*
 * Connects clan data to player events, reading each player's Clan and Chat entries under their
 * UUID and each clan's members list of names. On death and logoff, online players sharing the clan
 * get a notice, and the public message is suppressed. On join, the chat mode is reset, the stored
 * nickname is refreshed, and a stale clan reference is cleared. Movement cancels pending warps
 * held in the shared Clan.tasks map. Melee and arrow hits between clan members are blocked.
 */
package m.h.main;

import java.util.List;
import java.util.UUID;

import m.h.chatutil.Component;
import m.h.commands.Clan;
import m.h.yml.Database;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.projectiles.ProjectileSource;

public class Events implements Listener {

	private Database database = Database.getInstance();
	/**
	 * Section-sign prefix used to build colour codes, exposed statically.
	 */
	public static String s = "§";
	final Main plugin;

	public Events(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent e) {
		String deadPlayer = e.getEntity().getName();
		UUID id = e.getEntity().getUniqueId();
		String clan = database.getData().getString(id.toString() + ".Clan");
		if (clan != null) {
			for (Player players : Bukkit.getOnlinePlayers()) {
				String clan2 = database.getData().getString(players.getUniqueId() + ".Clan");
				// Matching compares the stored clan strings, not the members list.
				// setDeathMessage(null) runs on every match, so the public message is suppressed
				// once any online player shares the clan.
				if (clan.equals(clan2)) {
					// Block coordinates are widened to double, so a block at 12 prints as 12.0.
					double x = e.getEntity().getLocation().getBlockX();
					double y = e.getEntity().getLocation().getBlockY();
					double z = e.getEntity().getLocation().getBlockZ();
					String clanName = "§7[§3" + clan + "§7]";
					players.sendMessage(
							clanName + " " + "Member death: " + deadPlayer + " \n @ - X: " + x + ", Y: " + y + ", Z: " + z);
					e.setDeathMessage(null);
				}
			}
		}
	}

	@EventHandler(priority = EventPriority.MONITOR)
	public void onServerJoin(PlayerJoinEvent e) {
		Player player = e.getPlayer();
		UUID id = player.getUniqueId();
		String clan = database.getData().getString(id.toString() + ".Clan");
		Method.nullCheck(player);
		// Every join forces GLOBAL mode and stores the current name. This keeps the name-based
		// members lists comparable to the player's present name.
		database.getData().set(id.toString() + ".Chat", "GLOBAL");
		database.getData().set(id.toString() + ".nickname", player.getName());
		database.saveData();
		if (clan != null) {
			// The clan still exists under the player's UUID entry, but membership is judged by
			// name. If the name is missing from the list, the clan reference is cleared and the
			// player is told the clan was disbanded.
			if (!database.getClans().getStringList(clan + ".members").contains(player.getName())) {
				database.getData().set(id.toString() + ".Clan", null);
				database.saveData();
				player.sendMessage(Clan.pref + "The clan you were previously in was disbanded.");
				return;
			} else {
				// Reached only when the player is still listed as a member.
				Component.sendOnline(player, id.toString());
				return;
			}
		}
		if (database.getData().getString(id.toString() + ".Chat") == null) {
			database.getData().set(id.toString() + ".Chat", "GLOBAL");
			database.saveData();
			return;
		} else if (database.getData().getString(id.toString() + ".Clan") == null
				&& database.getData().getString(id.toString() + ".Chat").equals("CLAN")) {
			database.getData().set(id.toString() + ".Chat", "GLOBAL");
			database.saveData();
			return;
		}
	}

	@EventHandler
	public void onLeave(PlayerQuitEvent e) {
		Player player = e.getPlayer();
		UUID id = player.getUniqueId();
		String clan = database.getData().getString(id.toString() + ".Clan");
		if (clan != null) {
			for (Player players : Bukkit.getOnlinePlayers()) {
				String clan2 = database.getData().getString(players.getUniqueId() + ".Clan");
				// As with deaths, the quit message is hidden once any online player shares the
				// clan.
				if (clan.equals(clan2)) {
					String clanName = "§7[§3" + clan + "§7]";
					players.sendMessage(clanName + " " + "Member logoff: " + player.getName());
					e.setQuitMessage(null);
				}
			}
		}
	}

	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event) {
		Player player = event.getPlayer();
		Location to = event.getTo();
		double toX = to.getX();
		double toZ = to.getZ();
		double toY = to.getY();
		// All three position axes are compared, so turning the head without moving does not cancel
		// a warp.
		if (player.getLocation().getX() != toX || player.getLocation().getZ() != toZ || player.getLocation().getY() != toY) {
			// Clan.tasks maps player names to scheduler task ids. Cancelling the task and removing
			// the entry stops the pending warp and lets a new one be queued.
			if (Clan.tasks.containsKey(event.getPlayer().getName())) {
				Bukkit.getScheduler().cancelTask(Clan.tasks.get(event.getPlayer().getName()));
				Clan.tasks.remove(event.getPlayer().getName());
				event.getPlayer().sendMessage(Clan.pref + "Warp canceled!");
				return;
			}
		}
	}

	@EventHandler(priority = EventPriority.MONITOR)
	public void onDamage(EntityDamageByEntityEvent event) {
		if (event.getEntity() instanceof Player && event.getDamager() instanceof Player) {
			Player damaged = (Player) event.getEntity();
			UUID id1 = damaged.getUniqueId();
			Player attacker = (Player) event.getDamager();
			UUID id2 = attacker.getUniqueId();
			String clan = database.getData().getString(id1.toString() + ".Clan");
			String clan2 = database.getData().getString(id2.toString() + ".Clan");
			// Both players need a stored clan. The damaged player's name is then looked up in the
			// attacker's clan members list.
			if (clan != null && clan2 != null) {
				try {
					List<String> clanList = database.getClans().getStringList(clan2 + ".members");
					if (clanList.contains(damaged.getName())) {
						attacker.sendMessage("§7[§3Clans§7] §cYou can't hurt fellow clan members!");
						event.setCancelled(true);
					}
				} catch (Exception ignore) {
				}
			}
		}
		// Arrows are handled separately because the damager is the projectile, so the shooter must
		// be read from it. Only the shooter's clan is read before checking whether the target is
		// listed.
		if (event.getDamager() instanceof Arrow) {
			Arrow arrow = (Arrow) event.getDamager();
			ProjectileSource entity = arrow.getShooter();
			if (entity instanceof Player && event.getEntity() instanceof Player) {
				try {
					Player shooter = (Player) entity;
					Player damaged = (Player) event.getEntity();
					String shooterClan = database.getData().getString(shooter.getUniqueId().toString() + ".Clan");
					List<String> clanList = database.getClans().getStringList(shooterClan + ".members");
					if (clanList.contains(damaged.getName())) {
						shooter.sendMessage("§7[§3Clans§7] §cYou can't hurt fellow clan members!");
						event.setCancelled(true);
					}
				} catch (Exception e2) {
				}
			}
		}
	}
}
