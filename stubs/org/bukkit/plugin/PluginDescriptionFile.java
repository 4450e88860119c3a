// Stand-in for the Minecraft server's Bukkit API (no registry serves it): only what Clans and the console use.
package org.bukkit.plugin;

import java.util.LinkedHashMap;
import java.util.Map;

// What plugin.yml says.
public class PluginDescriptionFile {
	private final Map<?, ?> yml;

	public PluginDescriptionFile(Map<?, ?> yml) {
		this.yml = yml;
	}

	public String getName() {
		return String.valueOf(yml.get("name"));
	}

	public String getDescription() {
		// A missing entry gives the text "null"; Bukkit gives null.
		return String.valueOf(yml.get("description"));
	}

	public String getMain() {
		return String.valueOf(yml.get("main"));
	}

	// Each command's name with its usage line.
	public Map<String, String> getCommands() {
		Map<String, String> usages = new LinkedHashMap<>();
		Object commands = yml.get("commands");
		if (commands instanceof Map) {
			for (Map.Entry<?, ?> command : ((Map<?, ?>) commands).entrySet()) {
				Object usage = command.getValue() instanceof Map ? ((Map<?, ?>) command.getValue()).get("usage") : null;
				usages.put(String.valueOf(command.getKey()), usage == null ? "" : usage.toString());
			}
		}
		return usages;
	}
}
