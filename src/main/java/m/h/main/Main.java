/*
 * Serves as the plugin's entry point. On enable it binds the Clan executor to "clan" and "c",
 * registers the Chat and Events listeners, prepares the shared Database and merges the default
 * config. On disable it saves clan and player data. Commands without another executor arrive in
 * onCommand, which reloads data or forwards shortcuts to "c" subcommands.
 */
package m.h.main;

import m.h.commands.Clan;
import m.h.yml.Database;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	public static String s = "§";
	public static Main instance;

	public static Main getInstance() {
		return instance;
	}
	
	/**
	 * Created when the class loads, before onEnable runs, so setup(this) must still be called
	 * before any file is read.
	 */
	public static Database database = Database.getInstance();

	public void onEnable() {
		// Set first so anything run during the rest of enabling can reach the plugin through
		// getInstance.
		instance = this;
		this.getCommand("clan").setExecutor(new Clan(this));
		this.getCommand("c").setExecutor(new Clan(this));
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new Chat(this), this);
		pm.registerEvents(new Events(this), this);
		database.setup(this);
		// Writes the bundled config only if none exists, then copies missing default keys into the
		// loaded config and saves them.
		this.saveDefaultConfig();
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
		this.getLogger().info(String.format("Loaded clan data.", this.getDescription().getName()));
		this.getLogger().info(String.format("Loaded player data.", this.getDescription().getName()));
		this.getLogger().info(String.format(this.getDescription().getDescription(), this.getDescription().getName()));
	}

	// When disabling the plugin... it saves the clan and player data files.
	public void onDisable() {
		database.saveClans();
		database.saveData();
		this.getLogger().info(String.format("Saved clan data.", this.getDescription().getName()));
		this.getLogger().info(String.format("Saved player data.", this.getDescription().getName()));
	}

	// Our command messages.
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		// Only labels with no executor of their own reach this method, because "clan" and "c" go
		// straight to Clan.
		if (label.equalsIgnoreCase("cl")) {
			if (!(sender.hasPermission("clans.reload"))) {
				Method.msg(sender, Clan.pref + "You are not authorized!");
				return true;
			}
			database.reloadClans();
			database.reloadData();
			this.reloadConfig();
			Method.msg(sender, Clan.pref + "Reloaded all data files, you may continue.");
			return true;
		}
		if (label.equalsIgnoreCase("hq")) {
			// Re-runs the shortcut as a "c" subcommand under the same sender, so Clan applies its
			// usual checks.
			Bukkit.dispatchCommand(sender, "c hq");
			return true;
		}
		if (label.equalsIgnoreCase("vault")) {
			Bukkit.dispatchCommand(sender, "c vault");
			return true;
		}
		if (label.equalsIgnoreCase("rally")) {
			Bukkit.dispatchCommand(sender, "c rally");
			return true;
		}

		// Returning true for any other label stops the server from printing a usage message.
		return true;
	}
}
