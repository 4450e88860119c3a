// Stand-in for the Minecraft server's Bukkit API (no registry serves it): only what Clans and the console use.
package org.bukkit.entity;

import org.bukkit.projectiles.ProjectileSource;

// The console shoots no arrows: nothing here implements it.
public interface Arrow {
	ProjectileSource getShooter();

	void sendMessage(String message);
}
