// Stand-in for the Minecraft server's Bukkit API (no registry serves it): only what Clans and the console use.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.projectiles.ProjectileSource;

public class Player extends Entity implements ProjectileSource {
	private final UUID uuid;
	private Location location;

	// Offline mode: the UUID is made from the name, so it stays the same across restarts.
	public Player(String name, Location location) {
		super(name);
		this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		this.location = location;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public String getDisplayName() {
		return getName();
	}

	public Location getLocation() {
		return location;
	}

	public boolean teleport(Location location) {
		this.location = location;
		return true;
	}

	@Override
	public boolean hasPermission(String permission) {
		// This ignores the node and answers with op status; Bukkit checks the permission itself.
		return Bukkit.getServer().isOp(getName());
	}

	// The other online players in the same world within the box.
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> near = new ArrayList<>();
		for (Player other : Bukkit.getOnlinePlayers()) {
			Location at = other.getLocation();
			if (other != this && at.getWorld() == location.getWorld() && Math.abs(at.getX() - location.getX()) <= x
					&& Math.abs(at.getY() - location.getY()) <= y && Math.abs(at.getZ() - location.getZ()) <= z) {
				near.add(other);
			}
		}
		return near;
	}
}
