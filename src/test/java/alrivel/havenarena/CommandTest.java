/*
 * Drives the ha and havenarena command on a fresh Fixture server: a reload that picks up edited
 * lang.yml and advancing.yml, the preview inventory of a MobArena class, the replies to an unknown
 * class, a missing permission and bad use, and tab completion. Each test makes its own Fixture
 * folder, so files edited in one test stay out of the others.
 */
package alrivel.havenarena;

import static alrivel.havenarena.Fixture.Saw;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class CommandTest {

	@Test
	void reloadReadsTheEditedFilesAgain() throws Exception {
		Fixture f = new Fixture();
		Path lang = f.folder.resolve("plugins/HavenArena/lang.yml");
		// The search text must equal the default on-wave line, or replace changes nothing and the
		// Round 1 title never appears.
		Files.writeString(lang, Files.readString(lang).replace("&eWave &c%wave%", "&eRound %wave%"));
		// The new advancing.yml sends players of wave 1 in arena default to 30, 61, 30 with offset
		// 0, which the x of 30 checked below confirms.
		Files.writeString(f.folder.resolve("plugins/HavenArena/advancing.yml"),
				"arenas: {default: {hall: {wave: 1, spawnpoints: {players: {target: {x: 30, y: 61, z: 30}, offset: 0}}}}}");
		Bukkit.dispatchCommand(f.server.getConsoleSender(), "ha reload");
		assertTrue(f.log().contains("[CONSOLE] [HavenArena] Reloaded."));

		Player steve = f.start("Steve")[0];
		f.toWave(1);
		f.server.tick(1);
		assertTrue(Saw(steve, "title: Round 1 | "));
		assertEquals(30, steve.getLocation().getX());
	}

	@Test
	void previewShowsTheClassAndKeepsItsItems() throws Exception {
		Player steve = new Fixture().server.addPlayer("Steve");
		steve.chat("/havenarena preview knight");
		assertTrue(Saw(steve, "inventory: Previewing: knight [IRON_SWORD x1, BREAD x3, IRON_HELMET x1]"));
		assertNull(steve.click(0));
		assertEquals(Material.IRON_SWORD, steve.getOpenInventory().getItem(0).getType());
	}

	@Test
	void previewAnswersUnknownAndForbiddenClassesAndBadUse() throws Exception {
		// Only knight needs a node here: wizard is no class, Steve lacks preview.knight, and a
		// non-op's reload gets the same usage line as no argument or an unknown one.
		Player steve = new Fixture("config.yml", "preview-permissions:\n  knight: preview.knight\n").server.addPlayer("Steve");
		steve.chat("/ha preview wizard");
		steve.chat("/ha preview knight");
		steve.chat("/ha");
		steve.chat("/ha dance");
		steve.chat("/ha reload");
		assertEquals(List.of("chat: [HavenArena] Unknown class.", "chat: [HavenArena] No permission.",
				"chat: /ha reload | preview <class>", "chat: /ha reload | preview <class>", "chat: /ha reload | preview <class>"),
				steve.received);
		steve.addPermission("preview.knight");
		// Knight in capitals still matches, and its answer is the sixth message.
		steve.chat("/ha preview Knight");
		assertTrue(steve.received.get(5).startsWith("inventory: Previewing: knight"));
	}

	@Test
	void tabCompletionOffersWhatTheSenderMayUse() throws Exception {
		Fixture f = new Fixture();
		Player steve = f.server.addPlayer("Steve");
		// A non-op is offered only preview; completions ignore case, list classes in config order
		// and offer nothing after reload.
		assertEquals(List.of("preview"), f.server.tabComplete(steve, "ha "));
		steve.setOp(true);
		assertEquals(List.of("reload", "preview"), f.server.tabComplete(steve, "havenarena "));
		assertEquals(List.of("reload"), f.server.tabComplete(steve, "ha RE"));
		assertEquals(List.of("knight", "archer"), f.server.tabComplete(steve, "ha preview "));
		assertEquals(List.of("archer"), f.server.tabComplete(steve, "ha preview ar"));
		assertEquals(List.of(), f.server.tabComplete(steve, "ha reload "));
	}
}
