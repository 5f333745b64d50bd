/*
 * Declares default values for each key of four settings objects (the main config, the language
 * strings, the boss ability parameters and the placeholder texts) and then asks each object to
 * validate itself. Validate is the single entry point and runs four private steps in a fixed
 * order. Each step registers all of its key/default pairs with AddValidationEntry, writes a debug
 * line through AlrivelUtils, and only then calls that object's Validate. The settings objects are
 * static fields on Main and on Placeholders, so they must be set before Validate runs. The only
 * part that varies at runtime is the set of per-ability toggles, taken from CustomAbilities.
 */
package alrivel.havenarena;

import java.util.ArrayList;

import alrivel.havenarena.utils.Placeholders;
import alrivel.valorlessutils.AlrivelUtils;

/**
 * Holds no state of its own; every method works on the shared settings objects, so running it
 * twice registers the same keys again on the same objects.
 */
public class ConfigValidation {
	
	/**
	 * Runs the steps in the order config, lang, abilities, placeholders. If a step throws, the
	 * steps after it are never reached, so a failure in config.yml also leaves the other three
	 * files unprocessed.
	 */
	public static void Validate() {
		Config();
		Lang();
		Abilities();
		Placeholders();
	}

	/**
	 * Registers defaults for config.yml. Keys are dotted paths, so "titles.onStart" is the onStart
	 * entry under a titles section. Validate is called only after the last entry, including the
	 * dynamic ability toggles, has been added.
	 */
	private static void Config() {
		Main.config.AddValidationEntry("debug", false);
			
		// One boolean switch per title event, all on by default. The timing block below has its
		// own sections, keyed by the same event names.
		Main.config.AddValidationEntry("titles.onStart", true);
		Main.config.AddValidationEntry("titles.onNewWave", true);
		Main.config.AddValidationEntry("titles.onPlayerDeath", true);
		Main.config.AddValidationEntry("titles.onUpgrade", true);
		Main.config.AddValidationEntry("titles.onSupply", true);
		Main.config.AddValidationEntry("titles.onSwarm", true);
		Main.config.AddValidationEntry("titles.onSpecial", true);
		Main.config.AddValidationEntry("titles.onEnd", true);
		Main.config.AddValidationEntry("titles.onComplete", true);
		Main.config.AddValidationEntry("titles.onBossAbility", true);
		
		// Each event gets fade-in, stay and fade-out numbers. With the defaults 10 + 40 + 20, one
		// title spans 70 units from start to end.
		Main.config.AddValidationEntry("titles-timing.onStart.fade-in", 10);
		Main.config.AddValidationEntry("titles-timing.onStart.fade-out", 20);
		Main.config.AddValidationEntry("titles-timing.onStart.stay", 40);
		
		// onNewWave is the only timing section that also carries a delay key, registered here with
		// a default of 0.
		Main.config.AddValidationEntry("titles-timing.onNewWave.delay", 0);
		Main.config.AddValidationEntry("titles-timing.onNewWave.fade-in", 10);
		Main.config.AddValidationEntry("titles-timing.onNewWave.fade-out", 20);
		Main.config.AddValidationEntry("titles-timing.onNewWave.stay", 40);
		
		// onBoss has timing keys here, but the toggle list above has no titles.onBoss entry.
		Main.config.AddValidationEntry("titles-timing.onBoss.fade-in", 10);
		Main.config.AddValidationEntry("titles-timing.onBoss.fade-out", 20);
		Main.config.AddValidationEntry("titles-timing.onBoss.stay", 40);
		
		Main.config.AddValidationEntry("titles-timing.onSwarm.fade-in", 10);
		Main.config.AddValidationEntry("titles-timing.onSwarm.fade-out", 20);
		Main.config.AddValidationEntry("titles-timing.onSwarm.stay", 40);
		
		Main.config.AddValidationEntry("titles-timing.onSpecial.fade-in", 10);
		Main.config.AddValidationEntry("titles-timing.onSpecial.fade-out", 20);
		Main.config.AddValidationEntry("titles-timing.onSpecial.stay", 40);
		
		Main.config.AddValidationEntry("titles-timing.onUpgrade.fade-in", 10);
		Main.config.AddValidationEntry("titles-timing.onUpgrade.fade-out", 20);
		Main.config.AddValidationEntry("titles-timing.onUpgrade.stay", 40);
		
		Main.config.AddValidationEntry("titles-timing.onSupply.fade-in", 10);
		Main.config.AddValidationEntry("titles-timing.onSupply.fade-out", 20);
		Main.config.AddValidationEntry("titles-timing.onSupply.stay", 40);
		
		Main.config.AddValidationEntry("titles-timing.onPlayerDeath.fade-in", 10);
		Main.config.AddValidationEntry("titles-timing.onPlayerDeath.fade-out", 20);
		Main.config.AddValidationEntry("titles-timing.onPlayerDeath.stay", 40);
		
		Main.config.AddValidationEntry("titles-timing.onEnd.fade-in", 10);
		Main.config.AddValidationEntry("titles-timing.onEnd.fade-out", 20);
		Main.config.AddValidationEntry("titles-timing.onEnd.stay", 40);
		
		Main.config.AddValidationEntry("titles-timing.onComplete.fade-in", 10);
		Main.config.AddValidationEntry("titles-timing.onComplete.fade-out", 20);
		Main.config.AddValidationEntry("titles-timing.onComplete.stay", 40);
		
		Main.config.AddValidationEntry("titles-timing.onBossAbility.fade-in", 10);
		Main.config.AddValidationEntry("titles-timing.onBossAbility.fade-out", 20);
		Main.config.AddValidationEntry("titles-timing.onBossAbility.stay", 40);
		// Sits at the top-level onBossAbility path, not under titles-timing. It defaults to a new
		// empty list, and each list default in this file is a fresh ArrayList, so no two keys
		// share one list object.
		Main.config.AddValidationEntry("onBossAbility.disabled-for", new ArrayList<String>());
		
		// Boss iframe settings: a switch, a formula text, and min and max bounds.
		Main.config.AddValidationEntry("boss-iframes.enabled", true);
		// The formula is stored as text with a %players% token. With 3 players it reads 20 - (3 *
		// 3) = 11, inside the default bounds of 5 and 20. With 6 players it reads 20 - 18 = 2,
		// which is below the default min.
		Main.config.AddValidationEntry("boss-iframes.formula", "20 - (%players% * 3)");
		Main.config.AddValidationEntry("boss-iframes.min", 5);
		Main.config.AddValidationEntry("boss-iframes.max", 20);
		
		Main.config.AddValidationEntry("glow", 7);
		Main.config.AddValidationEntry("mobs-left", 10);
		Main.config.AddValidationEntry("mobs-left-actionbar", false);
		// Boolean in config.yml. lang.yml has its own ready-missing message key, which lives in a
		// separate object, so the two never collide.
		Main.config.AddValidationEntry("ready-missing", true);
		Main.config.AddValidationEntry("custom-ready-block.enabled", false);
		// The block type is stored as a plain string and only takes effect under
		// custom-ready-block.enabled.
		Main.config.AddValidationEntry("custom-ready-block.material", "GOLD_BLOCK");
		Main.config.AddValidationEntry("heal.wave", false);
		Main.config.AddValidationEntry("heal.boss", false);
		Main.config.AddValidationEntry("clear-enchants", false);
		Main.config.AddValidationEntry("special-multiplier.enabled", true);
		// Uses both %players% and %wave% tokens. With 3 players on wave 10 the text reads (3 + 1)
		// * 0.5 + (10 * 0.1) = 2.0 + 1.0 = 3.0.
		Main.config.AddValidationEntry("special-multiplier.formula", "(%players% + 1) * 0.5 + (%wave% * 0.1)");
		// Both permission lists default to empty.
		Main.config.AddValidationEntry("class-permissions", new ArrayList<String>());
		Main.config.AddValidationEntry("preview-permissions", new ArrayList<String>());
		
		// Master switch for boss abilities, off by default. The per-ability keys below default to
		// true.
		Main.config.AddValidationEntry("boss-abilities.enabled", false);
		// One toggle per custom ability file, enabled by default
		for(String ability : CustomAbilities.GetAbilityFileNames())
		{
			// Builds one key per name returned by CustomAbilities, for example "knockup-all" gives
			// boss-abilities.knockup-all. An empty result adds nothing beyond the master switch,
			// and a repeated name registers the same key twice.
			Main.config.AddValidationEntry(String.format("boss-abilities.%s", ability), true);
		}
		
		// Logged just before validation, so the debug output marks which file was being processed
		// if Validate fails.
		AlrivelUtils.Log.Debug(Main.plugin, "Validating config.yml");
		Main.config.Validate();
	}
	
	/**
	 * Registers defaults for lang.yml. Each title event follows the same pattern of a title text,
	 * a "-sub" subtitle text and a "-sound" name held as a string.
	 */
	private static void Lang() {
		// The prefix text uses &-codes like most messages here. It ends in a space so that text
		// appended after it stays apart.
		Main.lang.AddValidationEntry("prefix", "&7[&aHaven&bArena&7] ");
		Main.lang.AddValidationEntry("on-start", "&eLet the slaugther begin!");
		Main.lang.AddValidationEntry("on-start-sub", "&fGood luck");
		Main.lang.AddValidationEntry("on-start-sound", "BLOCK_NOTE_BLOCK_BELL");
		// %wave% is a token inside the stored text, and the text is stored with the token
		// unreplaced.
		Main.lang.AddValidationEntry("on-wave", "&eWave &c%wave%");
		Main.lang.AddValidationEntry("on-wave-sub", "");
		Main.lang.AddValidationEntry("on-wave-sound", "BLOCK_NOTE_BLOCK_BELL");
		Main.lang.AddValidationEntry("on-boss", "&eBoss");
		Main.lang.AddValidationEntry("on-boss-sub", "&c%boss%");
		Main.lang.AddValidationEntry("on-boss-sound", "BLOCK_NOTE_BLOCK_BELL");
		Main.lang.AddValidationEntry("on-swarm", "&eSwarm!");
		Main.lang.AddValidationEntry("on-swarm-sub", "&eWave &c%wave%");
		Main.lang.AddValidationEntry("on-swarm-sound", "BLOCK_NOTE_BLOCK_BELL");
		Main.lang.AddValidationEntry("on-special", "&eSpecial!");
		Main.lang.AddValidationEntry("on-special-sub", "&eWave &c%wave%");
		Main.lang.AddValidationEntry("on-special-sound", "BLOCK_NOTE_BLOCK_BELL");
		Main.lang.AddValidationEntry("on-supply", "&fSupplies!");
		Main.lang.AddValidationEntry("on-supply-sub", "&eWave &c%wave%");
		Main.lang.AddValidationEntry("on-supply-sound", "BLOCK_NOTE_BLOCK_BELL");
		Main.lang.AddValidationEntry("on-upgrade", "&fUpgrades!");
		Main.lang.AddValidationEntry("on-upgrade-sub", "&eWave &c%wave%");
		Main.lang.AddValidationEntry("on-upgrade-sound", "BLOCK_NOTE_BLOCK_BELL");
		// The death title carries two tokens, %player% in the title and %class% in the subtitle.
		Main.lang.AddValidationEntry("on-death", "&e%player% &cdied!");
		Main.lang.AddValidationEntry("on-death-sub", "&f%class%");
		Main.lang.AddValidationEntry("on-death-sound", "BLOCK_NOTE_BLOCK_BELL");
		Main.lang.AddValidationEntry("on-end", "&cBetter luck next time.");
		Main.lang.AddValidationEntry("on-end-sub", "");
		Main.lang.AddValidationEntry("on-end-sound", "BLOCK_NOTE_BLOCK_BELL");
		Main.lang.AddValidationEntry("on-complete", "&aVictory!");
		Main.lang.AddValidationEntry("on-complete-sub", "");
		Main.lang.AddValidationEntry("on-complete-sound", "BLOCK_NOTE_BLOCK_BELL");
		// The ability title defaults to an empty text, while its subtitle carries the %ability%
		// token.
		Main.lang.AddValidationEntry("on-boss-ability", "");
		Main.lang.AddValidationEntry("on-boss-ability-sub", "&c%ability%");
		Main.lang.AddValidationEntry("on-boss-ability-sound", "BLOCK_NOTE_BLOCK_BELL");
		// A list default, unlike the string defaults around it, so a missing key yields an empty
		// list.
		Main.lang.AddValidationEntry("class-colors", new ArrayList<String>());
		Main.lang.AddValidationEntry("mobs-left", "&e%mobs% Monsters left.");
		Main.lang.AddValidationEntry("ready", "&aYou have been flagged as ready!");
		Main.lang.AddValidationEntry("unready", "&eYou have been flagged as unready!");
		// Two messages for the missing-ready case, both using %missing%: a "players aren't ready"
		// form and a "-last" form worded for a single player.
		Main.lang.AddValidationEntry("ready-missing", "&c%missing% players aren't ready.");
		Main.lang.AddValidationEntry("ready-missing-last", "&c%missing% isn't ready.");
		Main.lang.AddValidationEntry("advancing", "Teleported to a new part of the arena!");
		Main.lang.AddValidationEntry("class-permission", "&cYou cannot use this class!");
		// Nested keys under class-preview, used for the preview screen title and its two error
		// texts.
		Main.lang.AddValidationEntry("class-preview.gui-title", "Previewing: %class%");
		Main.lang.AddValidationEntry("class-preview.unknown-class", "Unknown class.");
		Main.lang.AddValidationEntry("class-preview.no-permission", "No permission.");
		
		AlrivelUtils.Log.Debug(Main.plugin, "Validating lang.yml");
		// Runs only after every lang key above has been registered.
		Main.lang.Validate();
		
	}

	/**
	 * Registers defaults for abilities.yml. Keys are split into an abilities.custom group and an
	 * abilities.mobarena group, and each ability name is a section holding its own parameters.
	 */
	private static void Abilities() {
		// The knockup variants share a power of 1.2, and only the nearby variant adds a radius.
		Main.abilities.AddValidationEntry("abilities.custom.knockup-all.power", 1.2);
		Main.abilities.AddValidationEntry("abilities.custom.knockup-nearby.power", 1.2);
		Main.abilities.AddValidationEntry("abilities.custom.knockup-nearby.radius", 5);
		Main.abilities.AddValidationEntry("abilities.custom.knockup-random.power", 1.2);
		Main.abilities.AddValidationEntry("abilities.custom.knockup-target.power", 1.2);
		
		Main.abilities.AddValidationEntry("abilities.custom.shuffle-hotbar.random", false);
		
		Main.abilities.AddValidationEntry("abilities.custom.minions.amount", 4);
		// The Java type of each default follows its literal, so 1.0 is boxed as a Double while
		// amount 4 is an Integer. Changing 1.0 to 1 changes the registered type.
		Main.abilities.AddValidationEntry("abilities.custom.minions.radius", 1.0);
		Main.abilities.AddValidationEntry("abilities.custom.minions.name", "%boss%'s Minion");
		// The minion name default embeds %boss%, and the custom minion list defaults to empty.
		Main.abilities.AddValidationEntry("abilities.custom.minions.custom", new ArrayList<String>());
		
		Main.abilities.AddValidationEntry("abilities.custom.minions-sacrifice.heal", 4);
		Main.abilities.AddValidationEntry("abilities.custom.minions-explode.damage", 10.0);
		Main.abilities.AddValidationEntry("abilities.custom.minions-explode.power", 2.0);
		Main.abilities.AddValidationEntry("abilities.custom.minions-explode.radius", 2.0);
		
		// The rain abilities share size, altitude and speed keys. The potion variants below add
		// effect, duration and level, with the effect held as a string.
		Main.abilities.AddValidationEntry("abilities.custom.arrow-rain.size", 7);
		Main.abilities.AddValidationEntry("abilities.custom.arrow-rain.altitude", 7);
		Main.abilities.AddValidationEntry("abilities.custom.arrow-rain.speed", 0.3);
		
		// The four barrage variants share count, speed and delay defaults. Only the nearby variant
		// adds a radius.
		Main.abilities.AddValidationEntry("abilities.custom.barrage-all.count", 5);
		Main.abilities.AddValidationEntry("abilities.custom.barrage-all.speed", 1.0);
		Main.abilities.AddValidationEntry("abilities.custom.barrage-all.delay", 2);
		
		Main.abilities.AddValidationEntry("abilities.custom.barrage-nearby.count", 5);
		Main.abilities.AddValidationEntry("abilities.custom.barrage-nearby.speed", 1.0);
		Main.abilities.AddValidationEntry("abilities.custom.barrage-nearby.delay", 2);
		Main.abilities.AddValidationEntry("abilities.custom.barrage-nearby.radius", 3);
		
		Main.abilities.AddValidationEntry("abilities.custom.barrage-random.count", 5);
		Main.abilities.AddValidationEntry("abilities.custom.barrage-random.speed", 1.0);
		Main.abilities.AddValidationEntry("abilities.custom.barrage-random.delay", 2);
		
		Main.abilities.AddValidationEntry("abilities.custom.barrage-target.count", 5);
		Main.abilities.AddValidationEntry("abilities.custom.barrage-target.speed", 1.0);
		Main.abilities.AddValidationEntry("abilities.custom.barrage-target.delay", 2);
		
		Main.abilities.AddValidationEntry("abilities.custom.potion-rain.size", 5);
		Main.abilities.AddValidationEntry("abilities.custom.potion-rain.altitude", 7);
		Main.abilities.AddValidationEntry("abilities.custom.potion-rain.speed", 0.3);
		Main.abilities.AddValidationEntry("abilities.custom.potion-rain.effect", "POISON");
		Main.abilities.AddValidationEntry("abilities.custom.potion-rain.duration", 60);
		Main.abilities.AddValidationEntry("abilities.custom.potion-rain.level", 1);
		
		Main.abilities.AddValidationEntry("abilities.custom.potion-rain-lingering.size", 5);
		Main.abilities.AddValidationEntry("abilities.custom.potion-rain-lingering.altitude", 7);
		Main.abilities.AddValidationEntry("abilities.custom.potion-rain-lingering.speed", 0.3);
		Main.abilities.AddValidationEntry("abilities.custom.potion-rain-lingering.effect", "POISON");
		Main.abilities.AddValidationEntry("abilities.custom.potion-rain-lingering.duration", 60);
		Main.abilities.AddValidationEntry("abilities.custom.potion-rain-lingering.level", 1);
		
		// The effect families (poison, wither, slow, blind) each follow the same layout: all and
		// target variants take level and duration, and the nearby variant adds a radius of 4.
		Main.abilities.AddValidationEntry("abilities.custom.poison-all.level", 1);
		Main.abilities.AddValidationEntry("abilities.custom.poison-all.duration", 60);
		
		Main.abilities.AddValidationEntry("abilities.custom.poison-nearby.level", 1);
		Main.abilities.AddValidationEntry("abilities.custom.poison-nearby.duration", 60);
		Main.abilities.AddValidationEntry("abilities.custom.poison-nearby.radius", 4);
		
		Main.abilities.AddValidationEntry("abilities.custom.poison-target.level", 1);
		Main.abilities.AddValidationEntry("abilities.custom.poison-target.duration", 60);
		
		Main.abilities.AddValidationEntry("abilities.custom.wither-all.level", 1);
		Main.abilities.AddValidationEntry("abilities.custom.wither-all.duration", 60);
		
		Main.abilities.AddValidationEntry("abilities.custom.wither-nearby.level", 1);
		Main.abilities.AddValidationEntry("abilities.custom.wither-nearby.duration", 60);
		Main.abilities.AddValidationEntry("abilities.custom.wither-nearby.radius", 4);
		
		Main.abilities.AddValidationEntry("abilities.custom.wither-target.level", 1);
		Main.abilities.AddValidationEntry("abilities.custom.wither-target.duration", 60);
		
		Main.abilities.AddValidationEntry("abilities.custom.slow-all.level", 1);
		Main.abilities.AddValidationEntry("abilities.custom.slow-all.duration", 60);
		
		Main.abilities.AddValidationEntry("abilities.custom.slow-nearby.level", 1);
		Main.abilities.AddValidationEntry("abilities.custom.slow-nearby.duration", 60);
		Main.abilities.AddValidationEntry("abilities.custom.slow-nearby.radius", 4);
		
		Main.abilities.AddValidationEntry("abilities.custom.slow-target.level", 1);
		Main.abilities.AddValidationEntry("abilities.custom.slow-target.duration", 60);
		
		Main.abilities.AddValidationEntry("abilities.custom.blind-all.level", 1);
		Main.abilities.AddValidationEntry("abilities.custom.blind-all.duration", 60);
		
		Main.abilities.AddValidationEntry("abilities.custom.blind-nearby.level", 1);
		Main.abilities.AddValidationEntry("abilities.custom.blind-nearby.duration", 60);
		Main.abilities.AddValidationEntry("abilities.custom.blind-nearby.radius", 4);
		
		Main.abilities.AddValidationEntry("abilities.custom.blind-target.level", 1);
		Main.abilities.AddValidationEntry("abilities.custom.blind-target.duration", 60);
		
		// Gravity shift uses the same level/duration pair, with a longer default duration of 100.
		Main.abilities.AddValidationEntry("abilities.custom.gravity-shift.level", 1);
		Main.abilities.AddValidationEntry("abilities.custom.gravity-shift.duration", 100);
		
		// The leap variants take an angle and a force as doubles. The distant variant adds an
		// integer radius.
		Main.abilities.AddValidationEntry("abilities.custom.leap-target.angle", 25.0);
		Main.abilities.AddValidationEntry("abilities.custom.leap-target.force", 1.9);
		
		Main.abilities.AddValidationEntry("abilities.custom.leap-distant.angle", 25.0);
		Main.abilities.AddValidationEntry("abilities.custom.leap-distant.force", 1.9);
		Main.abilities.AddValidationEntry("abilities.custom.leap-distant.radius", 8);
		
		Main.abilities.AddValidationEntry("abilities.custom.vampiric-aura.radius", 5);
		Main.abilities.AddValidationEntry("abilities.custom.vampiric-aura.health", 3);
		
		Main.abilities.AddValidationEntry("abilities.custom.raging-winds.force", 0.3);
		Main.abilities.AddValidationEntry("abilities.custom.raging-winds.radius", -1);
		Main.abilities.AddValidationEntry("abilities.custom.raging-winds.duration", 60);
		Main.abilities.AddValidationEntry("abilities.custom.raging-winds.grounded-only", false);
		
		Main.abilities.AddValidationEntry("abilities.custom.illusions.clones", 3);
		Main.abilities.AddValidationEntry("abilities.custom.illusions.duration", 140);
		
		// Healing prism has the most keys of any ability: heal amount, interval, duration, a
		// double range, range display toggles, a display name and a players switch.
		Main.abilities.AddValidationEntry("abilities.custom.healing-prism.heal", 2);
		Main.abilities.AddValidationEntry("abilities.custom.healing-prism.interval", 20);
		Main.abilities.AddValidationEntry("abilities.custom.healing-prism.duration", 200);
		Main.abilities.AddValidationEntry("abilities.custom.healing-prism.range", 6.0);
		Main.abilities.AddValidationEntry("abilities.custom.healing-prism.show-range", true);
		Main.abilities.AddValidationEntry("abilities.custom.healing-prism.show-range-particles", 50);
		Main.abilities.AddValidationEntry("abilities.custom.healing-prism.name", "Healing Prism");
		Main.abilities.AddValidationEntry("abilities.custom.healing-prism.players", false);
		
		// Parameters under the mobarena group follow the same section-per-ability layout. Several
		// variants take a random boolean in place of a radius.
		Main.abilities.AddValidationEntry("abilities.mobarena.chain-lightning.radius", 4);
		Main.abilities.AddValidationEntry("abilities.mobarena.chain-lightning.ticks", 20);
		Main.abilities.AddValidationEntry("abilities.mobarena.disorient-distant.radius", 8);
		Main.abilities.AddValidationEntry("abilities.mobarena.disorient-nearby.radius", 5);
		Main.abilities.AddValidationEntry("abilities.mobarena.disorient-target.random", false);
		Main.abilities.AddValidationEntry("abilities.mobarena.fetch-distant.radius", 8);
		Main.abilities.AddValidationEntry("abilities.mobarena.fetch-nearby.radius", 5);
		Main.abilities.AddValidationEntry("abilities.mobarena.fetch-target.random", false);
		Main.abilities.AddValidationEntry("abilities.mobarena.fire-aura.radius", 5);
		Main.abilities.AddValidationEntry("abilities.mobarena.fire-aura.ticks", 20);
		Main.abilities.AddValidationEntry("abilities.mobarena.lightning-aura.radius", 5);
		Main.abilities.AddValidationEntry("abilities.mobarena.living-bomb.fuse", 60);
		Main.abilities.AddValidationEntry("abilities.mobarena.living-bomb.radius", 3);
		Main.abilities.AddValidationEntry("abilities.mobarena.living-bomb.afterburn", 40);
		Main.abilities.AddValidationEntry("abilities.mobarena.obsidian-bomb.fuse", 60);
		Main.abilities.AddValidationEntry("abilities.mobarena.pull-distant.radius", 8);
		Main.abilities.AddValidationEntry("abilities.mobarena.pull-nearby.radius", 5);
		Main.abilities.AddValidationEntry("abilities.mobarena.pull-target.random", false);
		// Root target pairs a duration of 30 with an amplifier of 100.
		Main.abilities.AddValidationEntry("abilities.mobarena.root-target.duration", 30);
		Main.abilities.AddValidationEntry("abilities.mobarena.root-target.amplifier", 100);
		// The throw variants share power 0.8, and the distant and nearby variants add radii of 8
		// and 5, matching the other distant and nearby pairs here.
		Main.abilities.AddValidationEntry("abilities.mobarena.throw-all.power", 0.8);
		Main.abilities.AddValidationEntry("abilities.mobarena.throw-distant.power", 0.8);
		Main.abilities.AddValidationEntry("abilities.mobarena.throw-distant.radius", 8);
		Main.abilities.AddValidationEntry("abilities.mobarena.throw-nearby.power", 0.8);
		Main.abilities.AddValidationEntry("abilities.mobarena.throw-nearby.radius", 5);
		Main.abilities.AddValidationEntry("abilities.mobarena.throw-target.power", 0.8);
		Main.abilities.AddValidationEntry("abilities.mobarena.throw-target.random", false);

		AlrivelUtils.Log.Debug(Main.plugin, "Validating abilities.yml");
		// Runs only after every ability key above has been registered.
		Main.abilities.Validate();
	}
	
	/**
	 * Inside this method, Placeholders.config refers to the imported Placeholders class, because
	 * Java keeps method names apart from type names. It works on that class's static config, not
	 * on anything in Main.
	 */
	private static void Placeholders() {
		// The three status texts cover the active, inactive and disabled states.
		Placeholders.config.AddValidationEntry("status.active", "&eIn Progress");
		Placeholders.config.AddValidationEntry("status.inactive", "&aReady");
		Placeholders.config.AddValidationEntry("status.disabled", "&cDisabled");
		
		// The progress text combines %wave% and %max-wave%. With the defaults it reads, for
		// example, "Wave 3 / 10" once the tokens are replaced.
		Placeholders.config.AddValidationEntry("progress.text", "&fWave %wave% / %max-wave%");
		Placeholders.config.AddValidationEntry("progress.hide-inactive", true);
		Placeholders.config.AddValidationEntry("players", "&f%players% players");
		// The alive text reuses the %players% token alongside %alive%.
		Placeholders.config.AddValidationEntry("alive", "&f%alive% / %players% players alive");
		
		AlrivelUtils.Log.Debug(Main.plugin, "Validating placeholders.yml");
		// Validated last, so it runs only if the three earlier files went through without an
		// exception.
		Placeholders.config.Validate();
	}
}
