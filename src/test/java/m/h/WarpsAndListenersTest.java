/*
 * Tests the clan warps and the plug-in's event listeners using the console lines move, wait, hit,
 * shoot, die and quit. The warp tests cover setting HQ, vault and rally points, warping at once or
 * after a stand-still wait, the op bypass and the short commands. The other tests cover reloading
 * files edited on disk, and what the join, quit, death and damage handlers say and store. A last
 * test checks that stopping saves the data and a new start loads it back. Every player joins at 0
 * 64 0, so a point set before moving lies at spawn.
 */
package m.h;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;

class WarpsAndListenersTest extends ServerTest {
	/**
	 * Gives the position as three doubles, for example "10.0 70.0 -5.0".
	 */
	String at(String name) {
		Location location = Bukkit.getPlayer(name).getLocation();
		return location.getX() + " " + location.getY() + " " + location.getZ();
	}

	@Test
	void sethqThenWarpAtOnce() {
		fooWithBob();
		// Alice moves away after setting the HQ, so a successful warp shows as a change back to 10
		// 70 -5.
		run("move Alice 10 70 -5", "Alice /clan sethq", "move Alice 300 64 300");
		// The HQ is stored as coordinate fields plus the world name under the clan's HQ key.
		assertEquals(10, yml("clans.yml").getInt("Foo.HQ.x"));
		assertEquals("world", yml("clans.yml").getString("Foo.HQ.world"));
		// No outsider is near Alice (Carl stays at spawn), so the warp happens at once.
		assertSays(run("Alice /clan hq"), "[Alice] [Clans]: Teleported to clan HQ!");
		assertEquals("10.0 70.0 -5.0", at("Alice"));
	}

	@Test
	void strangerNearbyMakesTheWarpWait() {
		fooWithBob();
		// The HQ lies at spawn. Carl is 20 blocks from Alice and not in her clan, which is enough
		// to make the warp wait.
		run("Alice /clan sethq", "move Alice 100 64 100", "move Carl 120 64 100");
		assertSays(run("Alice /clan hq"), "[Alice]           Someone is nearby!", "[Alice] You must stand still for 10 seconds to warp!");
		// At 20 ticks a second, 9.9 seconds is 198 ticks, two short of the 10 seconds. The extra
		// 0.1 seconds below adds the last 2.
		run("wait 9.9");
		assertEquals("100.0 64.0 100.0", at("Alice"));
		assertSays(run("wait 0.1"), "[Alice] [Clans]: Teleported to clan HQ!");
		assertEquals("0.0 64.0 0.0", at("Alice"));
	}

	@Test
	void movingCancelsTheWarp() {
		fooWithBob();
		// Carl 30 blocks away along z still makes the warp wait; after 5 seconds, moving by one
		// block cancels it.
		run("Alice /clan sethq", "move Alice 100 64 100", "move Carl 100 64 130", "Alice /clan hq", "wait 5");
		assertSays(run("move Alice 101 64 100"), "[Alice] [Clans]: Warp canceled!");
		// After the cancel, the scheduled warp neither fires nor speaks.
		assertEquals("", run("wait 10"));
		assertEquals("101.0 64.0 100.0", at("Alice"));
	}

	@Test
	void opBypassesTheWait() {
		fooWithBob();
		// An op warps at once even with a stranger on the same spot.
		run("op Alice", "Alice /clan sethq", "move Alice 100 64 100", "move Carl 100 64 100");
		assertSays(run("Alice /clan hq"), "[Alice] (BYPASS)", "[Alice] [Clans]: Teleported to clan HQ!");
		assertEquals("0.0 64.0 0.0", at("Alice"));
	}

	@Test
	void vaultAndRallyWarps() {
		fooWithBob();
		// Carl is moved far off so the warps happen at once. Bob, a plain member, may set the
		// rally point although he may not set the HQ or vault.
		run("move Carl 500 64 500", "move Alice 20 64 0", "Alice /clan setvault", "move Bob 30 64 0", "Bob /clan setrally", "move Alice 0 64 0", "move Bob 0 64 0");
		assertSays(run("Alice /clan vault"), "[Alice] [Clans]: Teleported to clan Vault!");
		assertEquals("20.0 64.0 0.0", at("Alice"));
		assertSays(run("Alice /clan rally"), "[Alice] [Clans]: Teleported to clan Rally!");
		assertEquals("30.0 64.0 0.0", at("Alice"));
	}

	@Test
	void warpRefusals() {
		fooWithBob();
		assertSays(run("Bob /clan hq"), "[Bob] [Clans]: Clan HQ is not yet set!");
		assertSays(run("Bob /clan vault"), "[Bob] [Clans]: Clan Vault is not yet set!");
		assertSays(run("Bob /clan rally"), "[Bob] [Clans]: Clan Rally is not yet set!");
		assertSays(run("Bob /clan sethq"), "[Bob] [Clans]: You need to be a higher rank to do this!");
		assertSays(run("Bob /clan setvault"), "[Bob] [Clans]: You need to be a higher rank to do this!");
		assertFalse(yml("clans.yml").contains("Foo.HQ") || yml("clans.yml").contains("Foo.VAULT"));
	}

	@Test
	void shortcutsWarpLikeTheSubCommands() {
		fooWithBob();
		run("move Carl 500 64 500", "Alice /clan sethq", "Alice /clan setvault", "Alice /clan setrally", "move Alice 50 64 50");
		// All three points were set at spawn, so after the three short commands Alice ends there.
		assertSays(run("Alice /hq", "Alice /vault", "Alice /rally"), "Teleported to clan HQ!", "Teleported to clan Vault!", "Teleported to clan Rally!");
		assertEquals("0.0 64.0 0.0", at("Alice"));
	}

	@Test
	void reloadReadsTheFilesBackFromDisk() throws Exception {
		run("join Alice", "join Bob", "op Alice");
		// The files are rewritten while the server runs, so their content only counts once /cl
		// reads them again.
		Files.writeString(new File(folder, "plugins/Clans/config.yml").toPath(), "ClanTagAmnt: 3\n");
		Files.writeString(new File(folder, "plugins/Clans/clans.yml").toPath(), "Bar:\n  Creator: Zed\n  members:\n  - Zed\n");
		assertSays(run("Bob /cl"), "[Bob] [Clans]: You are not authorized!");
		assertSays(run("Alice /cl"), "[Alice] [Clans]: Reloaded all data files, you may continue.");
		// "Food" has 4 characters, over the limit of 3 just loaded from config.yml.
		assertSays(run("Alice /clan create Food"), "[Alice] [Clans]: Error: Your clan tag exceeds 3 chars.");
		assertSays(run("Alice /clan roster"), "[Alice] ------ ( Bar ) <--- Hover  [runs /clan info Bar]");
	}

	@Test
	void joinRecordsPlayersAndGreetsMembers() {
		fooWithBob();
		// Joining records the chat mode and nickname of every player, even one without a clan.
		assertEquals("GLOBAL", yml("data.yml").getString(uuid("Carl") + ".Chat"));
		assertEquals("Carl", yml("data.yml").getString(uuid("Carl") + ".nickname"));
		run("Alice /clan invite Carl", "Carl /clan accept Foo", "Bob /clan chat", "quit Bob");
		// Splitting with limit -1 keeps trailing pieces, so this counts the greeting exactly once.
		// Bob had chosen clan chat, but joining resets it to GLOBAL, as the next check shows.
		assertEquals(1, run("join Bob").split("\\[Bob\\] Foo: \\[Online Members\\]  \\[runs /c chat\\]", -1).length - 1);
		assertEquals("GLOBAL", yml("data.yml").getString(uuid("Bob") + ".Chat"));
		run("quit Alice", "quit Carl", "quit Bob");
		// The greeting appears even with no other member online.
		assertSays(run("join Bob"), "[Bob] Foo: [Online Members]  [runs /c chat]");
		run("quit Bob", "join Alice", "Alice /clan leave", "join Dan", "Dan /clan create Foo");
		// Foo was disbanded while Bob was away, and the new clan of that name does not list him.
		// On join he is told, and his clan record is cleared.
		assertSays(run("join Bob"), "[Bob] [Clans]: The clan you were previously in was disbanded.");
		assertNull(yml("data.yml").getString(uuid("Bob") + ".Clan"));
	}

	@Test
	void quitTellsEveryOtherMember() {
		fooWithBob();
		run("Alice /clan invite Carl", "Carl /clan accept Foo");
		String said = run("quit Alice");
		assertSays(said, "[Bob] [Foo] Member logoff: Alice", "[Carl] [Foo] Member logoff: Alice");
		// The plug-in suppresses the server's default quit message.
		assertFalse(said.contains("left the game"));
	}

	@Test
	void deathTellsEveryMember() {
		fooWithBob();
		String said = run("move Alice 1.5 64 -2.5", "die Alice");
		// Other members also get the position rounded down to the block: 1.5 gives 1.0 and -2.5
		// gives -3.0.
		assertSays(said, "[Alice] [Foo] Member death: Alice", "[Bob] [Foo] Member death: Alice \n @ - X: 1.0, Y: 64.0, Z: -3.0");
		// The server's default death message is replaced.
		assertFalse(said.contains("Alice died"));
	}

	@Test
	void friendlyFireIsCancelled() {
		fooWithBob();
		// An arrow's hit counts as its shooter's, so it is cancelled too. Players in different
		// clans, or with no clan, still hurt each other.
		assertSays(run("hit Alice Bob"), "[Alice] [Clans] You can't hurt fellow clan members!", "Alice's hit on Bob was cancelled");
		assertSays(run("hit Alice Carl"), "Alice hit Carl");
		assertSays(run("hit Carl Alice"), "Carl hit Alice");
		assertSays(run("shoot Alice Bob"), "[Alice] [Clans] You can't hurt fellow clan members!", "Arrow's hit on Bob was cancelled");
		assertSays(run("shoot Alice Carl"), "Arrow hit Carl");
		run("Carl /clan create Bar");
		assertSays(run("hit Carl Bob"), "Carl hit Bob");
	}

	@Test
	void stopSavesAndAStartLoadsAgain() throws Exception {
		// start has already logged these lines into out before any run clears it.
		assertSays(out.toString(UTF_8), "[Clans] Loaded clan data.", "[Clans] Loaded player data.", "[Clans] Clans with ranks");
		run("join Alice", "Alice /clan create Foo");
		// The file is deleted while the server runs, so after the restart Foo can only come from
		// the data saved on stop.
		new File(folder, "plugins/Clans/clans.yml").delete();
		server.stop();
		assertSays(out.toString(UTF_8), "[Clans] Saved clan data.", "[Clans] Saved player data.");
		server = new Server(folder, new PrintStream(out, true, UTF_8));
		server.start();
		assertSays(run("join Alice", "Alice /clan info"), "[Alice] [Clans]: Foo info", "[Alice] Owner: Alice");
	}
}
