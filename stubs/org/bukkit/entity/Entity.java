// Stand-in for the Minecraft server's Bukkit API (no registry serves it): only what Clans and the console use.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public abstract class Entity extends CommandSender {
	protected Entity(String name) {
		super(name);
	}
}
