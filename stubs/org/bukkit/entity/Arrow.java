// Stand-in for the Minecraft server's Bukkit API (no registry serves it): only what Clans and the console use.
package org.bukkit.entity;

import org.bukkit.projectiles.ProjectileSource;

// The console's shoot line hits the victim with one of these.
public class Arrow extends Entity {
	private final ProjectileSource shooter;

	public Arrow(ProjectileSource shooter) {
		super("Arrow");
		this.shooter = shooter;
	}

	public ProjectileSource getShooter() {
		return shooter;
	}
}
