/*
 * Static helpers that work on the shared player data held by Main.database. nullCheck makes sure a
 * player's UUID section exists with a nickname and a Chat mode, defaulting Chat to "GLOBAL", and
 * saves after each change.
 */
package m.h.main;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Method {

	public static String s = "§";

	public static void msg(CommandSender sender, String msg) {
		sender.sendMessage(msg);
	}

	public static void nullCheck(Player player) {
		String chat = Main.database.getData().getString(player.getUniqueId().toString() + ".Chat");
		// A new player gets the full section; a known player missing only Chat gets just that key,
		// and an untouched entry is not saved.
		if (Main.database.getData().contains(player.getUniqueId().toString()) == false) {
			Main.database.getData().createSection(player.getUniqueId().toString());
			Main.database.getData().set(player.getUniqueId().toString() + ".nickname", player.getName());
			Main.database.getData().set(player.getUniqueId().toString() + ".Chat", "GLOBAL");
			Main.database.saveData();
		} else if (Main.database.getData().contains(player.getUniqueId().toString()) == true && chat == null) {
			Main.database.getData().set(player.getUniqueId().toString() + ".Chat", "GLOBAL");
			Main.database.saveData();
			return;
		}
	}

	/**
	 * Truncates toward zero, so 2.9 gives 2 and -2.9 gives -2.
	 */
	public static int convert(Double paramDouble) {
		return paramDouble.intValue();
	}

}
