// Stand-in for the Minecraft server's Bukkit API (no registry serves it): only what Clans and the console use.
package org.bukkit.command;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;

import org.bukkit.Bukkit;

// The console itself; players extend it.
public class CommandSender {
	private final String name;

	public CommandSender(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Every sender has every permission here, unlike Bukkit.
	 */
	public boolean hasPermission(String permission) {
		return true;
	}

	public void sendMessage(String message) {
		Bukkit.getServer().show(this, message);
	}

	public CommandSender spigot() {
		return this;
	}

	// A chat component shows as its plain text, then the command each click runs or suggests.
	public void sendMessage(BaseComponent component) {
		StringBuilder text = new StringBuilder(component.toPlainText());
		clicks(component, text);
		sendMessage(text.toString());
	}

	private static void clicks(BaseComponent component, StringBuilder text) {
		ClickEvent click = component.getClickEvent();
		if (click != null) {
			text.append(click.getAction() == ClickEvent.Action.RUN_COMMAND ? "  [runs " : "  [suggests ").append(click.getValue()).append(']');
		}
		if (component.getExtra() != null) {
			for (BaseComponent extra : component.getExtra()) {
				clicks(extra, text);
			}
		}
	}
}
