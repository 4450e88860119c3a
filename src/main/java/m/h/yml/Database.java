/*
 * Holds the plug-in's two YAML stores as one shared instance. setup must run before anything else:
 * it creates the data folder and any missing file, then loads both. After that, the getters hand
 * out the in-memory configurations, and the save and reload methods write or re-read each file
 * separately.
 */
package m.h.yml;

import java.io.File;
import java.io.IOException;

import m.h.main.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

// Keeps clans.yml and data.yml from the plug-in's data folder.
public class Database {

	private static Database instance = new Database();

	private Main plugin;
	private File clansFile;
	private File dataFile;
	private FileConfiguration clans;
	private FileConfiguration data;

	public static Database getInstance() {
		return instance;
	}

	public void setup(Main plugin) {
		this.plugin = plugin;
		plugin.getDataFolder().mkdirs();
		clansFile = new File(plugin.getDataFolder(), "clans.yml");
		dataFile = new File(plugin.getDataFolder(), "data.yml");
		try {
			// createNewFile leaves an existing file as it is. If it fails, the error is only
			// logged and loading still runs, which then gives an empty configuration.
			clansFile.createNewFile();
			dataFile.createNewFile();
		} catch (IOException e) {
			plugin.getLogger().severe("Could not create the data files: " + e.getMessage());
		}
		reloadClans();
		reloadData();
	}

	public FileConfiguration getClans() {
		return clans;
	}

	public FileConfiguration getData() {
		return data;
	}

	public void saveClans() {
		save(clans, clansFile);
	}

	public void saveData() {
		save(data, dataFile);
	}

	public void reloadClans() {
		// The reload swaps in a new object, so any configuration a caller got earlier from
		// getClans is stale afterwards.
		clans = YamlConfiguration.loadConfiguration(clansFile);
	}

	public void reloadData() {
		data = YamlConfiguration.loadConfiguration(dataFile);
	}

	private void save(FileConfiguration config, File file) {
		try {
			// A failed save is only logged; the in-memory data stays as it was.
			config.save(file);
		} catch (IOException e) {
			plugin.getLogger().severe("Could not save " + file.getName() + ": " + e.getMessage());
		}
	}
}
