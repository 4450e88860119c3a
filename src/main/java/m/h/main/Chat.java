/*
 * Routes a player's chat by their stored clan and chat mode. When the mode is CLAN, the message
 * goes only to online players listed as members of their clan. A player with no clan who is still
 * in CLAN mode is switched back to GLOBAL and speaks normally.
 */
package m.h.main;

import java.util.List;
import java.util.UUID;

import m.h.yml.Database;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Chat implements Listener {

	private Database database = Database.getInstance();

	public Chat(Main plugin) {

	}

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		UUID id = p.getUniqueId();
		String clan = database.getData().getString(id.toString() + ".Clan");
		String chat = database.getData().getString(id.toString() + ".Chat");
		// Any message containing a percent sign is cancelled outright, before any clan routing is
		// checked.
		if (e.getMessage().contains("%")) {
			e.setCancelled(true);
			return;
		}
		if (clan != null) {
			if (chat.equals("CLAN")) {
				for (Player players : Bukkit.getOnlinePlayers()) {
					List<String> list = database.getClans().getStringList(clan + ".members");
					if (list.contains(players.getName())) {
						String prefix = "§7[§4CC§7]";
						String clanName = "[" + clan + "§7]";
						String playerName = "§3" + p.getName() + ": ";
						Method.msg(players, prefix + " " + clanName + " " + playerName + e.getMessage());
						// Cancellation happens only inside the match, so if no online player is
						// listed in the clan's members, the message still goes to global chat.
						e.setCancelled(true);
					}
				}
			}
		} else if (chat.equals("CLAN")) {
			// Player left their clan but is still in clan chat: reset to global
			database.getData().set(id.toString() + ".Chat", "GLOBAL");
			database.saveData();
			return;
		}
	}
}
