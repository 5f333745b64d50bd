/*
 * Tests the boss abilities by running each registered alias directly on the wave-6 boss. Each test
 * checks the players' potion effects, the blocks at their feet, the boss's velocity or the
 * monsters it adds. The abilities.yml text gives blindness durations of 10, 20 and 30 and poison
 * level 2.
 */
package alrivel.havenarena;

import static alrivel.havenarena.Fixture.Saw;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garbagemule.MobArena.waves.MABoss;
import com.garbagemule.MobArena.waves.ability.AbilityManager;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import alrivel.valorlessutils.AlrivelUtils;

/**
 * The boss of wave 6 casts each ability as MobArena does: a new instance of the ability that
 * MobArena registered under the alias when the plugin copied it. Steve stands at the arena spawn,
 * 21 blocks from the boss.
 */
class AbilityTest {
	Fixture f;
	Player steve, alex;
	LivingEntity boss;

	@BeforeEach
	void BossWave() throws Exception {
		f = new Fixture("config.yml", "boss-abilities: {enabled: true}\n", "abilities.yml", """
				abilities:
				  custom:
				    blind-all: {duration: 10}
				    blind-nearby: {duration: 20}
				    blind-target: {duration: 30}
				    poison-all: {level: 2}
				""");
		Player[] players = f.start("Steve", "Alex");
		steve = players[0];
		alex = players[1];
		f.toWave(6);
		// Takes the first monster of wave 6 as the boss.
		boss = f.arena.getMonsterManager().getMonsters().iterator().next();
	}

	void Cast(String alias) {
		// Each cast looks the alias up again and wraps the boss in a new MABoss.
		AbilityManager.getAbility(alias).execute(f.arena, new MABoss(boss));
	}

	void Place(Player player, double x, double z) {
		player.teleport(boss.getLocation().add(x, 0, z), TeleportCause.PLUGIN);
	}

	PotionEffect Effect(Player player, PotionEffectType type) {
		return player.getActivePotionEffects().stream().filter(effect -> effect.getType() == type).findFirst().orElse(null);
	}

	@Test
	void potionAbilitiesHitThePlayersTheyNameAndShowTheirTitle() {
		// Alex stands 3 blocks from the boss and Steve 21. Blindnearby reaches only Alex, so
		// Steve's blindness stays at blindall's 10. Blindtarget lands on Alex as well.
		Place(alex, 3, 0);
		Cast("blindall");
		assertEquals(10, Effect(steve, PotionEffectType.BLINDNESS).getDuration());
		Cast("blindnearby");
		assertEquals(20, Effect(alex, PotionEffectType.BLINDNESS).getDuration());
		assertEquals(10, Effect(steve, PotionEffectType.BLINDNESS).getDuration());
		Cast("blindtarget");
		assertEquals(30, Effect(alex, PotionEffectType.BLINDNESS).getDuration());
		assertEquals(10, Effect(steve, PotionEffectType.BLINDNESS).getDuration());
		Cast("poisonall");
		// Poison level 2 becomes amplifier 1, as amplifiers count from 0.
		assertEquals(1, Effect(steve, PotionEffectType.POISON).getAmplifier());
		Cast("gravityshift");
		assertEquals(100, Effect(alex, PotionEffectType.LEVITATION).getDuration());
		assertFalse(Effect(alex, PotionEffectType.LEVITATION).hasParticles());
		// Each ability shows an empty title with its name as the subtitle.
		for (String name : new String[] { "Blind All", "Blind Nearby", "Blind Target", "Poison All", "Gravity Shift" })
			assertTrue(Saw(steve, "title:  | " + name), name);
	}

	@Test
	void floodFillsOnlyAirAtAPlayersFeet() {
		// With stone at both players' feet, flood has no air to fill and changes nothing.
		steve.getLocation().getBlock().setType(Material.STONE);
		alex.getLocation().getBlock().setType(Material.STONE);
		Cast("flood");
		assertEquals(Material.STONE, steve.getLocation().getBlock().getType());
		Place(alex, 3, 3);
		steve.getLocation().getBlock().setType(Material.AIR);
		Cast("flood");
		// Either block may turn to water, as the assertion does not fix which player flood picks.
		assertTrue(steve.getLocation().getBlock().getType() == Material.WATER || alex.getLocation().getBlock().getType() == Material.WATER);
	}

	@Test
	void leapTargetLaunchesTheBossWithTheConfiguredForce() {
		Place(alex, 10, 0);
		Cast("leaptarget");
		Vector velocity = boss.getVelocity();
		// the ballistic speed over 10 blocks at 25 degrees, times the force of 1.9
		double speed = Math.sqrt(10 * 0.08 / Math.sin(Math.toRadians(50)));
		// Worked through: 10 × 0.08 / sin 50° ≈ 1.044, its root ≈ 1.022, times 1.9 ≈ 1.942. That
		// gives x ≈ 1.760 and y ≈ 0.821; z stays 0 because Alex is straight along x.
		assertEquals(1.9 * speed * Math.cos(Math.toRadians(25)), velocity.getX(), 1e-9);
		assertEquals(1.9 * speed * Math.sin(Math.toRadians(25)), velocity.getY(), 1e-9);
		assertEquals(0, velocity.getZ(), 1e-9);
	}

	@Test
	void leapDistantLeapsAtTheOnlyPlayerBeyondItsRadius() {
		Place(steve, 2, 0);
		Place(alex, 0, 5);
		// At 2 and 5 blocks neither player is beyond the radius, so the boss stays still.
		Cast("leapdistant");
		assertEquals(0, boss.getVelocity().length(), 1e-9);
		Place(alex, 0, 10);
		// At 10 blocks Alex is beyond it, and the leap runs along z at leaptarget's horizontal
		// speed, about 1.760.
		Cast("leapdistant");
		Vector velocity = boss.getVelocity();
		assertEquals(0, velocity.getX(), 1e-9);
		assertEquals(1.9 * Math.sqrt(10 * 0.08 / Math.sin(Math.toRadians(50))) * Math.cos(Math.toRadians(25)), velocity.getZ(), 1e-9);
	}

	@Test
	void illusionsCopyTheBossForTheirDuration() {
		boss.setHealth(70);
		// At 70 health the boss makes three clones that copy that health and stand 2 blocks away;
		// all are dead 140 ticks later while the boss lives.
		Cast("illusions");
		List<LivingEntity> clones = new ArrayList<>(f.arena.getMonsterManager().getMonsters());
		clones.remove(boss);
		assertEquals(3, clones.size());
		for (LivingEntity clone : clones) {
			assertEquals("Grimwald", clone.getCustomName());
			assertEquals(70, clone.getHealth());
			assertEquals(2, clone.getLocation().distance(boss.getLocation()), 1e-9);
		}
		f.server.tick(140);
		assertTrue(clones.stream().allMatch(LivingEntity::isDead));
		assertFalse(boss.isDead());
	}

	@Test
	void aHealingPrismHealsTheBossUntilItExpires() {
		boss.setHealth(50);
		// The prism heals 2 every 20 ticks: 52 after the first 20, and 50 + 10 × 2 = 70 by the
		// time it dies within 200 ticks.
		Cast("healingprism");
		ArmorStand prism = (ArmorStand) f.arena.getMonsterManager().getMonsters().stream().filter(ArmorStand.class::isInstance).findFirst().get();
		// The healing-prism tag is also how ArenaTest's first test marks leftover prisms to be
		// killed.
		assertTrue(AlrivelUtils.Tags.Has(Main.plugin, prism.getPersistentDataContainer(), "healing-prism", PersistentDataType.BOOLEAN));
		assertTrue(prism.isInvisible() && prism.isMarker() && prism.isInvulnerable());
		assertEquals(boss.getLocation().getY() + 1.5, prism.getLocation().getY());
		f.server.tick(20);
		assertEquals(52, boss.getHealth());
		f.server.tick(180);
		assertTrue(prism.isDead());
		assertEquals(70, boss.getHealth());
	}
}
