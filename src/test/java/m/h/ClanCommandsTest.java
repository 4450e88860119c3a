/*
 * Drives every /clan sub command through the console of a freshly started server. The tests check
 * both what each player is told and what ends up in clans.yml and data.yml. They cover the help
 * pages, creating, inviting, ranks, ownership, kicking, leaving and disbanding, info and roster,
 * clan chat, and the console-only and unknown cases.
 */
package m.h;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class ClanCommandsTest extends ServerTest {
	@Test
	void menuPagesLinkToEachOther() {
		run("join Alice");
		String page1 = run("Alice /clan");
		assertSays(page1, "[Alice] -----===========[Clans]============-----", "[Alice] |> /clan create [clanname]  [suggests /c create]",
				"[Alice] |> /clan chat | c  [runs /c chat]", "[Alice] Next Page >>   [runs /clan 2]");
		// Splitting on the entry marker gives one more piece than there are entries, so page one
		// must list exactly 9 sub commands. Text follows the last marker, so no trailing piece is
		// dropped.
		assertEquals(9, page1.split("\\|> ").length - 1);
		String page2 = run("Alice /clan 2");
		assertSays(page2, "[Alice] |> /clan hq  [runs /c hq]", "[Alice] |> /clan plugin  [runs /c plugin]", "[Alice] Previous Page <<   [runs /clan]");
		assertEquals(11, page2.split("\\|> ").length - 1);
		run("Alice /clan create Foo");
		// Once the player is in a clan, the menu header carries the clan name instead of the
		// plug-in name.
		assertSays(run("Alice /c"), "[Alice] -----==========[ Foo ]===========-----");
	}

	@Test
	void createIsAnnounced() {
		run("join Alice", "join Bob");
		assertSays(run("Alice /clan create Foo"), "[Alice] [Clans]: Created clan 'Foo'.", "[Bob] [Clans]: Alice Just made a new clan called 'Foo'.");
	}

	@Test
	void createRefusals() {
		run("join Alice");
		// "ElevenChars" is 11 characters, one over the default limit of 10; the reload test shows
		// this limit comes from config.yml.
		assertSays(run("Alice /clan create ElevenChars"), "[Alice] [Clans]: Error: Your clan tag exceeds 10 chars.");
		assertSays(run("Alice /clan create"), "[Alice] [Clans]: ~Oops! You forgot to enter in a clan name.");
		run("Alice /clan create Foo");
		assertSays(run("Alice /clan create Bar"), "[Alice] [Clans]: You must leave your clan before joining another!");
		// A '.' would act as a path separator in clans.yml, so "Foo.HQ" would land under Foo. The
		// check below confirms that no such key was written.
		assertSays(run("join Bob", "Bob /clan create Foo.HQ"), "[Bob] [Clans]: Error: Your clan tag can't contain '.'.");
		assertSays(run("Bob /clan create Foo"), "[Bob] [Clans]: Error: Clan 'Foo' already exists.");
		// getKeys(false) lists only the top-level clans, so none of the refused attempts left an
		// entry behind.
		assertEquals(List.of("Foo"), List.copyOf(yml("clans.yml").getKeys(false)));
		assertEquals("Alice", yml("clans.yml").getString("Foo.Creator"));
		assertFalse(yml("clans.yml").contains("Foo.HQ"));
	}

	@Test
	void inviteThenAccept() {
		run("join Alice", "join Bob", "Alice /clan create Foo");
		// The accept hint is matched as a bare substring, so this does not pin down which player
		// sees it.
		assertSays(run("Alice /clan invite Bob"), "[Alice] [Clans]: Player 'Bob' has been invited.", "Type /c accept Foo");
		assertSays(run("Bob /clan accept Foo"), "[Alice] [Foo] Bob has joined the clan.");
		assertEquals(List.of("Alice", "Bob"), yml("clans.yml").getStringList("Foo.members"));
		// Accepting moves Bob from the pending list into members, leaving the list empty.
		assertEquals(List.of(), yml("clans.yml").getStringList("Foo.isInvited"));
		// data.yml is keyed by the player's UUID, not by name.
		assertEquals("Foo", yml("data.yml").getString(uuid("Bob") + ".Clan"));
	}

	@Test
	void deinviteDropsThePendingInvite() {
		run("join Alice", "join Bob", "Alice /clan create Foo", "Alice /clan invite Bob");
		assertSays(run("Alice /clan deinvite Bob"), "[Alice] [Clans]: Player uninvited.");
		assertSays(run("Alice /clan deinvite Bob"), "[Alice] [Clans]: This player is not currently invited.");
		assertSays(run("Bob /clan accept Foo"), "[Bob] [Clans]: You are not invited to this clan.");
	}

	@Test
	void inviteAndAcceptRefusals() {
		fooWithBob();
		run("Carl /clan create Bar", "Carl /clan invite Alice");
		assertSays(run("Alice /clan accept Bar"), "[Alice] You are already in a clan.");
		assertSays(run("Alice /clan invite Bob"), "[Alice] [Clans]: This player is already a clan member.");
		assertSays(run("Alice /clan invite Zed"), "[Alice] [Clans]: Player not found!");
		assertSays(run("Bob /clan invite Carl"), "[Bob] [Clans]: You need to be a higher rank to do this!");
	}

	@Test
	void promoteThenDemote() {
		fooWithBob();
		assertSays(run("Alice /clan promote Bob"), "[Alice] [Clans]: Player has been promoted!", "[Bob] [Clans]: You have been promoted!");
		// The creator is already on the promoted list from creation, so promoting Bob makes it
		// two.
		assertEquals(List.of("Alice", "Bob"), yml("clans.yml").getStringList("Foo.isPromoted"));
		assertSays(run("Alice /clan demote Bob"), "[Alice] [Clans]: Player has been demoted!");
		assertEquals(List.of("Alice"), yml("clans.yml").getStringList("Foo.isPromoted"));
	}

	@Test
	void promoteAndDemoteRefusals() {
		fooWithBob();
		assertSays(run("Alice /clan promote Alice"), "You cannot promote yourself.");
		assertSays(run("Alice /clan demote Alice"), "You cannot demote yourself.");
		assertSays(run("Alice /clan promote Carl"), "This player is not in your clan.");
		assertSays(run("Alice /clan demote Bob"), "This player is already demoted!");
		run("Alice /clan promote Bob");
		assertSays(run("Alice /clan promote Bob"), "This player is already promoted!");
		assertSays(run("Bob /clan demote Alice"), "[Bob] [Clans]: You cannot demote the owner!");
		// "Al" is a prefix of "Alice". As a fresh plain member, Al may not promote even himself.
		run("join Al", "Alice /clan invite Al", "Al /clan accept Foo");
		assertSays(run("Al /clan promote Al"), "[Al] [Clans]: You need to be a higher rank to do this!");
	}

	@Test
	void passownerHandsTheClanOver() {
		fooWithBob();
		assertSays(run("Alice /clan passowner Bob"), "[Bob] [Clans]: Alice gave ownership of 'Foo' to Bob");
		assertEquals("Bob", yml("clans.yml").getString("Foo.Creator"));
	}

	@Test
	void passownerRefusals() {
		fooWithBob();
		assertSays(run("Bob /clan passowner Alice"), "[Bob] [Clans]: You need to be the creator to do this!");
		assertSays(run("Alice /clan passowner Carl"), "[Alice] [Clans]: Player specified is not in your clan!");
		assertSays(run("Alice /clan passowner Alice"), "[Alice] [Clans]: You are already the owner of this clan.");
		run("join Al", "Alice /clan invite Al", "Al /clan accept Foo");
		// Al is a plain member, so only the creator, not any other member, may hand the clan over.
		assertSays(run("Al /clan passowner Bob"), "[Al] [Clans]: You need to be the creator to do this!");
		assertEquals("Alice", yml("clans.yml").getString("Foo.Creator"));
	}

	@Test
	void kickRemovesAPlainMember() {
		fooWithBob();
		assertSays(run("Alice /clan kick Bob"), "[Alice] [Clans]: Bob was kicked from the clan.", "[Bob] [Clans]: You have been kicked from the clan");
		assertEquals(List.of("Alice"), yml("clans.yml").getStringList("Foo.members"));
		assertNull(yml("data.yml").getString(uuid("Bob") + ".Clan"));
	}

	@Test
	void kickRefusals() {
		fooWithBob();
		run("Alice /clan promote Bob");
		// Both the promoted member and the owner count as admins, so each kick is refused.
		assertSays(run("Alice /clan kick Bob"), "[Alice] [Clans]: You cannot kick clan admins.");
		assertSays(run("Bob /clan kick Alice"), "[Bob] [Clans]: You cannot kick clan admins.");
		assertSays(run("Carl /clan kick Bob"), "[Carl] [Clans]: You aren't in a clan.");
		run("Carl /clan create Bar");
		assertSays(run("Alice /clan kick Carl"), "[Alice] [Clans]: This player is not in your clan.");
		// The refused kick leaves Carl's record for his own clan untouched.
		assertEquals("Bar", yml("data.yml").getString(uuid("Carl") + ".Clan"));
	}

	@Test
	void membersLeaveAndTheOwnerDisbands() {
		fooWithBob();
		run("Alice /clan invite Carl", "Carl /clan accept Foo", "Alice /clan promote Carl");
		assertSays(run("Bob /clan leave"), "[Bob] [Clans]: You have left the clan", "[Alice] [Foo] Bob has left the clan.");
		// A promoted member's leave message differs, and leaving also removes him from the
		// promoted list, as checked below.
		assertSays(run("Carl /clan leave"), "[Alice] [Foo] Promoted member Carl has left the clan.");
		assertEquals(List.of("Alice"), yml("clans.yml").getStringList("Foo.members"));
		assertEquals(List.of("Alice"), yml("clans.yml").getStringList("Foo.isPromoted"));
		// Bob rejoins Foo and Al founds Bar first, so the disband can be seen clearing Bob's
		// record while leaving Al's alone.
		run("Alice /clan invite Bob", "Bob /clan accept Foo", "join Al", "Al /clan create Bar");
		// The owner leaving disbands the clan, and the announcement reaches outsiders such as
		// Carl.
		assertSays(run("Alice /clan leave"), "[Carl] [Clans]: Clan 'Foo' has fallen!");
		assertFalse(yml("clans.yml").contains("Foo"));
		assertNull(yml("data.yml").getString(uuid("Bob") + ".Clan"));
		assertEquals("Bar", yml("data.yml").getString(uuid("Al") + ".Clan"));
	}

	@Test
	void infoShowsOwnAndOtherClans() {
		fooWithBob();
		run("Alice /clan invite Carl");
		// The promoted count covers only the owner, and Carl's unaccepted invite shows under
		// pending invites.
		assertSays(run("Alice /clan info"), "[Alice] Owner: Alice", "[Alice] Promoted members (1): [Alice]", "[Alice] HQ: Not set",
				"[Alice] Foo: [Online Members]  [runs /c chat]", "[Alice] Members (2): [Alice, Bob]", "[Alice] Pending Invites: [Carl]");
		run("Alice /clan sethq");
		// "i" works as a short form of info, and a set HQ becomes a clickable line that runs /hq.
		assertSays(run("Alice /clan i"), "[Alice] HQ: set (Click)  [runs /hq]");
		run("Carl /clan create Bar");
		// An outsider can name another clan and see its owner and members.
		assertSays(run("Carl /clan info Foo"), "[Carl] Owner: Alice", "[Carl] Members (2): [Alice, Bob]");
		assertSays(run("Carl /clan info Baz"), "[Carl] [Clans]: Clan was not found.");
		assertSays(run("join Dan", "Dan /clan info"), "[Dan] [Clans]: You aren't in a clan.");
	}

	@Test
	void rosterListsEveryClan() {
		fooWithBob();
		run("Carl /clan create Bar");
		// The roster header shows the number of clans, and each line links to that clan's info.
		assertSays(run("Alice /clan roster"), "Clan Roster [2]", "[Alice] ------ ( Foo ) <--- Hover  [runs /clan info Foo]",
				"[Alice] ------ ( Bar ) <--- Hover  [runs /clan info Bar]");
	}

	@Test
	void clanChatReachesOnlyTheClan() {
		fooWithBob();
		assertSays(run("Alice /clan chat"), "[Alice] [Clans]: Now in CLAN chat mode.");
		String said = run("Alice hello clan");
		assertSays(said, "[Alice] [CC] [Foo] Alice: hello clan", "[Bob] [CC] [Foo] Alice: hello clan");
		assertFalse(said.contains("[Carl]"));
		assertEquals("", run("Alice 50% off"));
		assertSays(run("Alice /clan c"), "[Alice] [Clans]: Now in GLOBAL chat mode.");
		// Back in global mode, the message goes out in the server's normal "<name>" form and
		// reaches outsiders.
		assertSays(run("Alice hello all"), "[Carl] <Alice> hello all");
		assertSays(run("Carl /clan chat"), "[Carl] [Clans]: You aren't in a clan.");
	}

	@Test
	void pluginUnknownAndConsole() {
		run("join Alice", "join Tarnwick");
		// Only a player with this particular name gets the credit line. Anyone else gets the
		// plugin.yml usage line, which Server.dispatchCommand sends when the executor answers
		// false.
		assertSays(run("Tarnwick /clan plugin"), "[Tarnwick] [Clans]: Plugin by Tarnwick");
		assertSays(run("Alice /clan plugin"), "[Alice] /clan [sub command] - type /clan for help");
		assertSays(run("Alice /clan fly"), "[Alice] [Clans]: Unknown sub command.");
		// A bare "/" line runs as the console: /clan refuses it, while the reload command /cl
		// works from there.
		assertSays(run("/clan"), "[Clans]: Player only command.");
		assertSays(run("/cl"), "[Clans]: Reloaded all data files, you may continue.");
	}
}
