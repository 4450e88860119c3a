package m.h;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

// Starts the stand-in server on a fresh folder and types console lines into it.
abstract class ServerTest {
	/**
	 * Each test gets a fresh empty folder, so no yml file carries over.
	 */
	@TempDir
	File folder;
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	@BeforeEach
	void start() throws Exception {
		server = new Server(folder, new PrintStream(out, true, UTF_8));
		server.start();
	}

	// What the console printed for these lines.
	String run(String... lines) {
		// Only output from these lines is returned.
		out.reset();
		for (String line : lines) {
			server.run(line);
		}
		return out.toString(UTF_8);
	}

	// Alice owns Foo with Bob as a plain member; Carl is online and clanless.
	void fooWithBob() {
		run("join Alice", "join Bob", "join Carl", "Alice /clan create Foo", "Alice /clan invite Bob", "Bob /clan accept Foo");
	}

	static void assertSays(String output, String... lines) {
		for (String line : lines) {
			assertTrue(output.contains(line), () -> "missing: " + line + "\nin:\n" + output);
		}
	}

	YamlConfiguration yml(String name) {
		// Reads the file on disk, so it sees only what the plug-in has saved.
		return YamlConfiguration.loadConfiguration(new File(folder, "plugins/Clans/" + name));
	}

	String uuid(String name) {
		// Fails with a NullPointerException when the player is not online.
		return Bukkit.getPlayer(name).getUniqueId().toString();
	}
}
