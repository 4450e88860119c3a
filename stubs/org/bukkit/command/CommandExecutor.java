// Stand-in for the Minecraft server's Bukkit API (no registry serves it): only what Clans and the console use.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
