// Stand-in for the Minecraft server (no registry serves it): one world, players typed in on its console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final File folder;
	private final PrintStream out;
	private final World world = new World("world");
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Set<String> ops = new HashSet<>();
	private final Map<String, Command> commands = new LinkedHashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final CommandSender console = new CommandSender("CONSOLE");
	private JavaPlugin plugin;

	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		// Each new Server replaces the one Bukkit hands out, which a restart in the tests relies
		// on; Bukkit's own setServer refuses a second server with an exception.
		Bukkit.server = this;
	}

	// The server's folder is the working directory; its console reads standard input.
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), System.out);
		server.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			server.run(line);
		}
		server.stop();
	}

	// Loads plugin.yml from the classpath, then creates and enables its main class.
	public void start() throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(
				new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml")));
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		description.getCommands().forEach((name, usage) -> commands.put(name.toLowerCase(), new Command(name, usage, plugin)));
		plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
		plugin.onEnable();
	}

	public void stop() {
		plugin.onDisable();
	}

	// One console line; what goes wrong is reported and the console goes on.
	public void run(String line) {
		String[] words = line.trim().split(" +");
		try {
			switch (words[0]) {
			case "join" -> join(words[1]);
			case "quit" -> quit(player(words[1]));
			case "op" -> ops.add(words[1].toLowerCase());
			case "move" -> move(player(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
			case "hit" -> hit(player(words[1]), player(words[2]));
			case "shoot" -> hit(new Arrow(player(words[1])), player(words[2]));
			case "die" -> die(player(words[1]));
			case "wait" -> {
				for (long tick = Math.round(20 * Double.parseDouble(words[1])); tick > 0; tick--) {
					scheduler.tick();
				}
			}
			default -> {
				if (words[0].startsWith("/")) {
					dispatchCommand(console, line.trim().substring(1));
				} else if (words.length > 1) {
					String said = line.trim().substring(words[0].length()).trim();
					if (said.startsWith("/")) {
						dispatchCommand(player(words[0]), said.substring(1));
					} else {
						chat(player(words[0]), said);
					}
				} else if (!words[0].isEmpty()) {
					out.println("Unknown line. Type join NAME, quit NAME, op NAME, NAME /command, NAME text, /command, move NAME X Y Z, hit A B, shoot A B, die NAME, wait SECONDS or stop.");
				}
			}
			}
		} catch (Exception e) {
			report(e);
		}
	}

	private Player player(String name) {
		Player player = getPlayer(name);
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	private void join(String name) {
		if (getPlayer(name) != null) {
			throw new IllegalArgumentException(name + " is online already");
		}
		Player player = new Player(name, new Location(world, 0, 64, 0, 0, 0));
		players.put(name.toLowerCase(), player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
		broadcastMessage(name + " joined the game");
	}

	private void quit(Player player) {
		PlayerQuitEvent event = new PlayerQuitEvent(player, player.getName() + " left the game");
		pluginManager.callEvent(event);
		players.remove(player.getName().toLowerCase());
		if (event.getQuitMessage() != null) {
			broadcastMessage(event.getQuitMessage());
		}
	}

	private void move(Player player, double x, double y, double z) {
		Location to = new Location(world, x, y, z, player.getLocation().getYaw(), player.getLocation().getPitch());
		PlayerMoveEvent event = new PlayerMoveEvent(player, to);
		pluginManager.callEvent(event);
		if (!event.isCancelled()) {
			player.teleport(to);
		}
	}

	private void hit(Entity attacker, Player victim) {
		EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(attacker, victim);
		pluginManager.callEvent(event);
		out.println(attacker.getName() + (event.isCancelled() ? "'s hit on " + victim.getName() + " was cancelled" : " hit " + victim.getName()));
	}

	private void die(Player player) {
		PlayerDeathEvent event = new PlayerDeathEvent(player, player.getName() + " died");
		pluginManager.callEvent(event);
		if (event.getDeathMessage() != null) {
			broadcastMessage(event.getDeathMessage());
		}
	}

	private void chat(Player player, String message) {
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
		pluginManager.callEvent(event);
		if (!event.isCancelled()) {
			broadcastMessage("<" + player.getName() + "> " + message);
		}
	}

	// Runs the executor of the plugin.yml command; a false answer gets the usage line.
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		Command command = getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(command.getUsage().replace("<command>", words[0]));
		}
		return true;
	}

	// A player's messages show as [Name] text; colour codes are dropped.
	public void show(CommandSender to, String message) {
		String text = message.replaceAll("\u00a7[0-9a-fk-orA-FK-OR]", "");
		out.println(to instanceof Player ? "[" + to.getName() + "] " + text : text);
	}

	public void report(Throwable e) {
		e.printStackTrace(out);
	}

	/**
	 * Returns nothing, where Bukkit's broadcastMessage returns how many recipients got the
	 * message.
	 */
	public void broadcastMessage(String message) {
		for (Player player : getOnlinePlayers()) {
			player.sendMessage(message);
		}
		console.sendMessage(message);
	}

	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<>(players.values());
	}

	/**
	 * Matches the exact name, ignoring case. Bukkit's getPlayer also falls back to an online
	 * player whose name starts with the given text, so there "Al" could find Alice when no player
	 * named Al is online.
	 */
	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public boolean isOp(String name) {
		return ops.contains(name.toLowerCase());
	}

	public Command getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}
}
