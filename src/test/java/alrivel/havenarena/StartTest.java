/*
 * Checks plugin start-up: the five default files it writes and two default values in them, the
 * reload command under both names, disabling itself without MobArena or with an AlrivelUtils build
 * below 236, and copying enabled boss-ability classes into MobArena's abilities folder.
 */
package alrivel.havenarena;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class StartTest {

	@Test
	void startFillsTheFilesAndRegistersTheCommands() throws Exception {
		Fixture f = new Fixture();
		for (String file : new String[] { "config.yml", "lang.yml", "abilities.yml", "placeholders.yml", "advancing.yml" })
			assertTrue(Files.exists(f.folder.resolve("plugins/HavenArena/" + file)), file);
		assertTrue(Files.readString(f.folder.resolve("plugins/HavenArena/lang.yml")).contains("on-wave: '&eWave &c%wave%'"));
		assertTrue(Files.readString(f.folder.resolve("plugins/HavenArena/abilities.yml")).contains("knockup-nearby:\n      power: 1.2\n      radius: 5\n"));
		assertTrue(Main.plugin.isEnabled());
		Player op = f.server.addPlayer("Steve");
		op.setOp(true);
		op.chat("/havenarena reload");
		op.chat("/ha reload");
		assertEquals(List.of("chat: [HavenArena] Reloaded.", "chat: [HavenArena] Reloaded."), op.received);
	}

	@Test
	void withoutMobArenaThePluginDisablesItself() throws Exception {
		new Fixture(server -> server.loadStandIn("AlrivelUtils"));
		assertFalse(Main.plugin.isEnabled());
	}

	@Test
	void anAlrivelUtilsBuildUnder236DisablesThePlugin() throws Exception {
		Path old = Files.createTempDirectory(Path.of("target"), "alrivelutils");
		// A folder holding only a plugin.yml whose version ends in 235; the plugin is still
		// enabled right after start and is expected to be disabled only after ten ticks.
		Files.writeString(old.resolve("plugin.yml"), "name: AlrivelUtils\nmain: alrivel.valorlessutils.AlrivelUtils\nversion: 1.1.0.235\n");
		Fixture f = new Fixture(server -> {
			server.loadPlugin(Fixture.Url(old));
			server.loadStandIn("MobArena");
		});
		assertTrue(Main.plugin.isEnabled());
		f.server.tick(10);
		assertFalse(Main.plugin.isEnabled());
		// The message reads the build from the last number of the version string and shows the
		// whole version in brackets.
		assertTrue(f.log().contains("ERROR: HavenBags requires AlrivelUtils build 236 or newer, found 235. (1.1.0.235)"));
	}

	@Test
	void enabledBossAbilitiesAreCopiedIntoMobArenaAndLoaded() throws Exception {
		// Boss abilities are on with Flood turned off: HealingPrism is copied byte for byte from
		// target/classes, Flood is not copied, KnockupAll is not found in target/classes and only
		// warned about, and MobArena is reloaded so that it loads what was copied.
		Fixture f = new Fixture("config.yml", "boss-abilities:\n  enabled: true\n  Flood: false\n");
		Path abilities = f.folder.resolve("plugins/MobArena/abilities");
		assertArrayEquals(Files.readAllBytes(Path.of("target/classes/HealingPrism.class")), Files.readAllBytes(abilities.resolve("HealingPrism.class")));
		assertFalse(Files.exists(abilities.resolve("Flood.class")));
		assertTrue(f.log().contains("WARNING: Not Found: KnockupAll.class"));
		assertTrue(f.log().contains("[MobArena] Loaded custom ability: Healing Prism"));
		assertFalse(f.log().contains("[MobArena] Loaded custom ability: Flood"));
		assertTrue(f.log().contains("[CONSOLE] MobArena reloaded."));
	}

	@Test
	void abilitiesStayInThePluginWhileTheyAreOff() throws Exception {
		Fixture f = new Fixture();
		// With the default config no abilities folder is created at all.
		assertFalse(Files.exists(f.folder.resolve("plugins/MobArena/abilities")));
	}
}
