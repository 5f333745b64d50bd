/*
 * Checks the havenarena placeholders through PlaceholderAPI for arenas default and closed, and
 * that without PlaceholderAPI the plugin still enables and leaves them unfilled; colour codes are
 * stripped before comparing.
 */
package alrivel.havenarena;

import static alrivel.havenarena.Fixture.Saw;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.clip.placeholderapi.PlaceholderAPI;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class PlaceholderTest {
	/**
	 * An on-start line that is only a placeholder shows in the start title whether it was filled:
	 * 2 players fight with PlaceholderAPI, and the raw text without it.
	 */
	static final String[] LANG = { "lang.yml", "on-start: '%havenarena_players_default% fight'\n" };

	String Placeholder(Player player, String name) {
		return ChatColor.stripColor(PlaceholderAPI.setPlaceholders(player, "%havenarena_" + name + "%"));
	}

	@Test
	void placeholdersDescribeTheRunningArena() throws Exception {
		Fixture f = new Fixture(LANG);
		Player[] players = f.start("Steve", "Alex");
		assertTrue(Saw(players[0], "title: 2 players fight | Good luck"));
		f.toWave(2);
		// After Alex takes 100 damage, alive counts one of two while players still counts both.
		players[1].damage(100);
		f.server.tick(1);
		assertEquals("Wave 2 / 6", Placeholder(players[0], "progress_default"));
		assertEquals("2 players", Placeholder(players[0], "players_default"));
		assertEquals("1 / 2 players alive", Placeholder(players[0], "alive_default"));
	}

	@Test
	void statusIsInactiveDisabledOrActive() throws Exception {
		Fixture f = new Fixture();
		Player steve = f.server.addPlayer("Steve");
		// Before anyone joins, default is Ready with empty progress; a single join without a class
		// makes it In Progress at wave 0.
		assertEquals("Ready", Placeholder(steve, "status_default"));
		assertEquals("", Placeholder(steve, "progress_default"));
		assertEquals("Disabled", Placeholder(steve, "status_closed"));
		f.join("Alex", null);
		assertEquals("In Progress", Placeholder(steve, "status_default"));
		assertEquals("Wave 0 / 6", Placeholder(steve, "progress_default"));
	}

	@Test
	void withoutPlaceholderApiThePluginStartsAndFillsNothing() throws Exception {
		Fixture f = new Fixture(server -> {
			server.loadStandIn("AlrivelUtils");
			server.loadStandIn("MobArena");
		}, LANG);
		assertTrue(Main.plugin.isEnabled());
		assertFalse(f.log().contains("Hooked into PlaceholderAPI"));
		assertTrue(Saw(f.start("Steve")[0], "title: %havenarena_players_default% fight | Good luck"));
	}
}
