package m.h.main;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Method {

	public static String s = "§";

	public static void msg(CommandSender player, String msg) {
		player.sendMessage(msg);
	}

	/**
	 * New players get a section with their nickname and GLOBAL chat. Existing players without a
	 * Chat value get GLOBAL. Otherwise nothing is written.
	 */
	public static void nullCheck(Player player) {
		String clan = Main.c.getData().getString(player.getUniqueId().toString() + ".Chat");
		if (Main.c.getData().contains(player.getUniqueId().toString()) == false) {
			Main.c.getData().createSection(player.getUniqueId().toString());
			Main.c.getData().set(player.getUniqueId().toString() + ".nickname", player.getName());
			Main.c.getData().set(player.getUniqueId().toString() + ".Chat", "GLOBAL");
			Main.c.saveData();
		} else if (Main.c.getData().contains(player.getUniqueId().toString()) == true && clan == null) {
			Main.c.getData().set(player.getUniqueId().toString() + ".Chat", "GLOBAL");
			Main.c.saveData();
			return;
		}
	}

	/**
	 * Truncates toward zero, e.g. 2.9 to 2 and -2.9 to -2. A null argument throws a
	 * NullPointerException.
	 */
	public static int convert(Double paramDouble) {
		return paramDouble.intValue();
	}

}
