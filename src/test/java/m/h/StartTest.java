/*
 * Checks that a freshly started server handles a first clan creation and stores it in both files:
 * creator and member list in clans.yml, and the player's clan under the player's UUID in data.yml.
 */
package m.h;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class StartTest extends ServerTest {
	@Test
	void createdClanIsStoredInBothFiles() {
		assertTrue(run("join Alice", "Alice /clan create Foo").contains("[Alice] [Clans]: Created clan 'Foo'."));
		assertEquals("Alice", yml("clans.yml").getString("Foo.Creator"));
		assertEquals(List.of("Alice"), yml("clans.yml").getStringList("Foo.members"));
		assertEquals("Foo", yml("data.yml").getString(uuid("Alice") + ".Clan"));
	}
}
