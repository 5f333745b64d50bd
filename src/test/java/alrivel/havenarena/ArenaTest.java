/*
 * Tests a HavenArena instance through whole MobArena games: players join, pick classes, ready up,
 * fight waves, die or spectate. Each test checks the titles, chat and action-bar lines players
 * received, as well as their positions, monster state and the active arena count.
 */
package alrivel.havenarena;

import static alrivel.havenarena.Fixture.Saw;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.Test;

import alrivel.valorlessutils.AlrivelUtils;

class ArenaTest {

	List<LivingEntity> Monsters(Fixture f) {
		return new ArrayList<>(f.arena.getMonsterManager().getMonsters());
	}

	@Test
	void theFirstJoinCreatesTheInstanceAndKillsLeftoverPrisms() throws Exception {
		Fixture f = new Fixture();
		World world = f.server.getWorld("world");
		// One tagged prism lies at x 10, the other at x 60; only the one at x 10 dies when the
		// first join creates the instance.
		LivingEntity inside = (LivingEntity) world.spawnEntity(new Location(world, 10, 65, 10), EntityType.ARMOR_STAND);
		LivingEntity outside = (LivingEntity) world.spawnEntity(new Location(world, 60, 65, 10), EntityType.ARMOR_STAND);
		for (LivingEntity prism : new LivingEntity[] { inside, outside })
			AlrivelUtils.Tags.Set(Main.plugin, prism.getPersistentDataContainer(), "healing-prism", true, PersistentDataType.BOOLEAN);
		assertNull(f.instance());
		f.join("Steve", null);
		assertNotNull(f.instance());
		assertTrue(inside.isDead());
		assertFalse(outside.isDead());
	}

	@Test
	void eachWaveShowsTheTitleOfItsTypeUntilVictory() throws Exception {
		Fixture f = new Fixture();
		Player steve = f.start("Steve")[0];
		assertTrue(Saw(steve, "title: Let the slaugther begin! | Good luck"));
		assertTrue(Saw(steve, "sound: BLOCK_NOTE_BLOCK_BELL"));
		// Each pair is title then subtitle, checked one tick after the wave starts. Killing all
		// wave-6 monsters and 5 more ticks bring the victory title and leave no active arena.
		String[] titles = { "Wave 1 | ", "Special! | Wave 2", "Swarm! | Wave 3", "Supplies! | Wave 4", "Upgrades! | Wave 5", "Boss | Grimwald" };
		for (int wave = 1; wave <= 6; wave++) {
			f.toWave(wave);
			// (1 player + 1) * 0.5 + (wave 2 * 0.1) = 1.2 times the 5 monsters of the special wave
			if (wave == 2) assertEquals(6, Monsters(f).size());
			f.server.tick(1);
			assertTrue(Saw(steve, "title: " + titles[wave - 1]), titles[wave - 1]);
		}
		f.killAll();
		f.server.tick(5);
		assertTrue(Saw(steve, "title: Victory! | "));
		assertEquals(0, EventListener.GetActiveArenaCount());
	}

	@Test
	void aNewWaveHealsAndClearsTheMonstersEnchantments() throws Exception {
		Fixture f = new Fixture("config.yml", "heal: {wave: true}\nclear-enchants: true\n");
		Player steve = f.start("Steve")[0];
		// Health going from 5 back to 20 within 11 ticks of wave 1 shows the wave heal, and the
		// zombie's Sharpness sword losing its enchantment shows clear-enchants.
		steve.setHealth(5);
		f.toWave(1);
		LivingEntity zombie = Monsters(f).get(0);
		ItemStack sword = new ItemStack(Material.IRON_SWORD);
		ItemMeta meta = sword.getItemMeta();
		meta.addEnchant(Enchantment.SHARPNESS, 3, true);
		sword.setItemMeta(meta);
		zombie.getEquipment().setItemInMainHand(sword);
		f.server.tick(11);
		assertEquals(20, steve.getHealth());
		assertFalse(zombie.getEquipment().getItemInMainHand().getItemMeta().hasEnchants());
	}

	@Test
	void advancingMovesEveryoneAndTellsThem() throws Exception {
		// The hall entry lists waves 1 and 2, so Steve is moved and told twice. The spectator Sam
		// goes to x 35, where the instance's specSpawn then points.
		Fixture f = new Fixture("advancing.yml", """
				arenas:
				  default:
				    hall:
				      wave: 1, 2
				      spawnpoints:
				        players: {target: {x: 30, y: 61, z: 30}, offset: 0}
				        spectators: {target: {x: 35, y: 70, z: 35}, offset: 0}
				""");
		Player steve = f.start("Steve")[0];
		Player sam = f.server.addPlayer("Sam");
		sam.chat("/ma spec default");
		f.server.tick(5);
		f.toWave(2);
		assertEquals(30, steve.getLocation().getX());
		assertEquals(35, sam.getLocation().getX());
		assertEquals(35, f.instance().specSpawn.getX());
		assertEquals(2, steve.received.stream().filter(line -> line.equals("chat: [MA] Teleported to a new part of the arena!")).count());
		assertTrue(Saw(sam, "chat: [MA] Teleported to a new part of the arena!"));
	}

	@Test
	void deathsShowTheirTitleAndTheLastEndsTheArena() throws Exception {
		// class-colors puts 'Sir ' in front of knight in the death subtitle.
		Fixture f = new Fixture("lang.yml", "class-colors: {knight: '&9Sir '}\n");
		Player[] players = f.start("Steve", "Alex");
		f.toWave(1);
		players[1].damage(100);
		f.server.tick(1);
		assertTrue(Saw(players[0], "title: Alex died! | Sir knight"));
		// With one of two players left the arena stays active; the second death ends it with the
		// defeat title.
		assertEquals(1, EventListener.GetActiveArenaCount());
		players[0].damage(100);
		f.server.tick(1);
		assertTrue(Saw(players[1], "title: Better luck next time. | "));
		assertEquals(0, EventListener.GetActiveArenaCount());
	}

	@Test
	void killsTellTheMonstersLeftAndTheLastOnesGlow() throws Exception {
		// With glow set to 1, the zombie left after the first kill glows.
		Fixture f = new Fixture("config.yml", "glow: 1\n");
		Player steve = f.start("Steve")[0];
		f.toWave(1);
		List<LivingEntity> zombies = Monsters(f);
		zombies.get(0).setHealth(0);
		f.server.tick(1);
		assertTrue(Saw(steve, "chat: [MA] 1 Monsters left."));
		assertTrue(zombies.get(1).isGlowing());
		// Set at runtime, mobs-left-actionbar moves the count from chat to the action bar on the
		// next kill.
		Main.config.Set("mobs-left-actionbar", true);
		zombies.get(1).setHealth(0);
		f.server.tick(1);
		assertTrue(Saw(steve, "action bar: 0 Monsters left."));
	}

	@Test
	void classPermissionsBlockReadyAndTheMissingAreShown() throws Exception {
		// Steve never gets arena.knight, so his ready click is refused. The action bar first
		// counts Steve and the not-yet-ready Sam, then, once Sam is ready, names only Steve, and
		// the arena does not start.
		Fixture f = new Fixture("config.yml", "class-permissions: {knight: arena.knight}\n");
		Player steve = f.join("Steve", "knight"), alex = f.join("Alex", "knight"), sam = f.join("Sam", "knight");
		Block ready = f.block(Material.IRON_BLOCK, -18, null);
		steve.rightClick(ready);
		assertTrue(Saw(steve, "chat: [MA] You cannot use this class!"));
		assertFalse(Saw(steve, "chat: [MA] You are ready."));
		alex.addPermission("arena.knight");
		sam.addPermission("arena.knight");
		alex.rightClick(ready);
		assertTrue(Saw(steve, "action bar: 2 players aren't ready."));
		sam.rightClick(ready);
		assertTrue(Saw(alex, "action bar: Steve isn't ready."));
		assertFalse(f.arena.isRunning());
	}

	@Test
	void theCustomReadyBlockTogglesReadyAndStartsWhenAllAre() throws Exception {
		Fixture f = new Fixture("config.yml", "custom-ready-block: {enabled: true}\n");
		Player steve = f.join("Steve", "knight"), alex = f.join("Alex", "knight"), sam = f.join("Sam", null);
		Block gold = f.block(Material.GOLD_BLOCK, -16, null);
		// Sam has no class, so the gold block refuses him. After he leaves, each click toggles
		// Steve between ready and unready, and the arena starts once both remaining players are
		// ready.
		sam.rightClick(gold);
		assertTrue(Saw(sam, "chat: [MA] Pick a class first."));
		sam.chat("/ma leave");
		steve.rightClick(gold);
		assertTrue(Saw(steve, "chat: [MA] You have been flagged as ready!"));
		assertTrue(Saw(alex, "action bar: Alex isn't ready."));
		steve.rightClick(gold);
		assertTrue(Saw(steve, "chat: [MA] You have been flagged as unready!"));
		steve.rightClick(gold);
		alex.rightClick(gold);
		assertTrue(f.arena.isRunning());
	}

	@Test
	void classSignsAndMaClassReachTheInstance() throws Exception {
		Fixture f = new Fixture("config.yml", "debug: true\n");
		Player steve = f.join("Steve", null), alex = f.join("Alex", null);
		// The sign's §1 colour code does not stop it matching knight, and the click is cancelled.
		PlayerInteractEvent click = steve.rightClick(f.block(Material.OAK_SIGN, -14, "\u00a71Knight"));
		assertTrue(click.isCancelled());
		assertEquals("knight", f.arena.getArenaPlayer(steve).getArenaClass().getConfigName());
		assertTrue(f.log().contains("DEBUG: ClassSelectEvent - Steve - knight"));
		steve.rightClick(f.block(Material.OAK_SIGN, -12, "Archer"));
		// told by the instance's sign handling and by MobArena's own
		assertEquals(2, steve.received.stream().filter(line -> line.equals("chat: [MA] You may not use this class.")).count());
		assertEquals("knight", f.arena.getArenaPlayer(steve).getArenaClass().getConfigName());
		// After a Random sign, /ma class Knight still fires ClassSelectEvent for knight.
		alex.rightClick(f.block(Material.OAK_SIGN, -10, "Random"));
		alex.chat("/ma class Knight");
		assertTrue(f.log().contains("DEBUG: ClassSelectEvent - Alex - knight"));
		alex.chat("/ma class wizard");
		// 'Could not pass' begins Bukkit's log line for a listener that threw, so /ma class wizard
		// must not make a handler throw.
		assertFalse(f.log().contains("Could not pass"));
	}

	@Test
	void spectatorsAndRespawnsGoToTheSpectatorSpawn() throws Exception {
		Fixture f = new Fixture();
		Player[] players = f.start("Steve", "Alex");
		f.toWave(1);
		Player sam = f.server.addPlayer("Sam");
		sam.chat("/ma spectate default");
		players[1].damage(100);
		// Within 6 ticks, both the spectating Sam and the dead Alex are teleported to 20,75,-5
		// twice.
		f.server.tick(6);
		for (Player player : new Player[] { sam, players[1] })
			assertEquals(2, player.received.stream().filter(line -> line.equals("teleport: 20.0 75.0 -5.0")).count());
	}

	@Test
	void bossWaveMobsGetTheComputedImmunityAndTheBossTag() throws Exception {
		Fixture f = new Fixture();
		Player[] players = f.start("Steve", "Alex");
		f.toWave(6);
		LivingEntity boss = Monsters(f).get(0);
		boss.damage(1, players[0]);
		boss.damage(1, players[0]);
		// 20 - (2 players * 3)
		assertEquals(14, boss.getNoDamageTicks());
		assertEquals(14, boss.getMaximumNoDamageTicks());
		assertEquals(99, boss.getHealth());
		assertTrue(AlrivelUtils.Tags.Has(Main.plugin, boss.getPersistentDataContainer(), "boss", PersistentDataType.BOOLEAN));
		// The immunity and the boss tag apply only to the boss: a player hit by it keeps 0
		// no-damage ticks and gets no tag.
		players[1].damage(1, boss);
		assertEquals(0, players[1].getNoDamageTicks());
		assertFalse(AlrivelUtils.Tags.Has(Main.plugin, players[1].getPersistentDataContainer(), "boss", PersistentDataType.BOOLEAN));
	}

	@Test
	void leavingTheLobbyDropsTheReadyFlagAndTheLastLeaverRemovesTheInstance() throws Exception {
		Fixture f = new Fixture();
		Player steve = f.join("Steve", "knight"), alex = f.join("Alex", "knight");
		steve.rightClick(f.block(Material.IRON_BLOCK, -18, null));
		ArenaInstance instance = f.instance();
		steve.chat("/ma leave");
		// Leaving takes Steve off the instance's readyList, yet the instance lasts until Alex
		// leaves too.
		assertFalse(instance.readyList.contains(steve));
		assertNotNull(f.instance());
		alex.chat("/ma leave");
		assertNull(f.instance());

		f = new Fixture("config.yml", "custom-ready-block: {enabled: true}\n");
		Player ann = f.join("Ann", "knight"), bo = f.join("Bo", "knight"), cy = f.join("Cy", "knight");
		Block gold = f.block(Material.GOLD_BLOCK, -16, null);
		// With Ann and Bo ready, a spectator joining and leaving readies no one. Cy leaving leaves
		// only ready players, which starts the arena.
		ann.rightClick(gold);
		bo.rightClick(gold);
		Player dee = f.server.addPlayer("Dee");
		dee.chat("/ma spec default");
		dee.chat("/ma leave");
		assertFalse(Saw(ann, "chat: [MA] You are ready."));
		cy.chat("/ma leave");
		assertTrue(f.arena.isRunning());
	}
}
