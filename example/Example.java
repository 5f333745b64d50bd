/*
 * The example: it plays the host's part with the stand-in server of stubs/. It installs the built
 * plugin jar in a fresh server folder beside the MobArena, AlrivelUtils and PlaceholderAPI stand-ins,
 * sets up one MobArena arena and the plugin's config as an admin would, then plays the arena through
 * with three players and prints what they are shown.
 *
 * Run from the project root after the build (see the README):
 *   java -cp "stubs/target/*:stubs/target/lib/*" example/Example.java
 */
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import com.garbagemule.MobArena.MobArena;
import com.garbagemule.MobArena.framework.Arena;

import me.clip.placeholderapi.PlaceholderAPI;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class Example {
	/**
	 * MobArena's config for the run: archer requires arena.archer, and the one arena, default,
	 * gives each of its six waves a different type, ending with the boss Grimwald, who carries all
	 * ten ability aliases.
	 */
	static final String MOBARENA_CONFIG = """
			global-settings:
			  prefix: '&a[MobArena] '
			classes:
			  knight:
			    items: iron_sword, shield, bread:3
			    armor: iron_helmet, iron_chestplate, iron_leggings, iron_boots
			  archer:
			    items: bow, arrow:64
			    armor: leather_helmet, leather_chestplate
			    permission: arena.archer
			arenas:
			  default:
			    settings: {world: world, enabled: true, final-wave: 6, wave-interval: 20, ability-interval: 40}
			    waves:
			      single:
			        first: {wave: 1, type: default, monster: zombie, amount: 2}
			        horde: {wave: 2, type: special, monster: skeleton, amount: 2}
			        rush: {wave: 3, type: swarm, monster: spider, amount: 4}
			        crates: {wave: 4, type: supply}
			        forge: {wave: 5, type: upgrade}
			        grimwald: {wave: 6, type: boss, monster: husk, name: Grimwald the Wise, health: 120,
			          abilities: 'blindall, blindnearby, blindtarget, flood, gravityshift, poisonall, leaptarget, leapdistant, illusions, healingprism'}
			    coords:
			      p1: 0,60,0,0,0,world
			      p2: 40,80,40,0,0,world
			      lobby: -20,64,-20,0,0,world
			      arena: 5,61,5,0,0,world
			      spectator: 20,75,-5,0,0,world
			""";

	/**
	 * Written before the server starts, so the plugin reads it on enable: boss abilities are on,
	 * and knight is tied to havenarena.class.knight, which Steve only gets later.
	 */
	static final String HAVENARENA_CONFIG = """
			boss-abilities:
			  enabled: true
			class-permissions:
			  knight: havenarena.class.knight
			""";

	/**
	 * Advancements.LoadAdvancements turns each key under arenas.default into one Advancement, so
	 * second-room targets 10.5,61,10.5 with offset 1.0 for players and 25.5,75,25.5 for spectators
	 * at wave 3.
	 */
	static final String ADVANCING = """
			arenas:
			  default:
			    second-room:
			      wave: 3
			      spawnpoints:
			        players: {target: {x: 10.5, y: 61.0, z: 10.5}, offset: 1.0}
			        spectators: {target: {x: 25.5, y: 75.0, z: 25.5}, offset: 0.0}
			""";

	public static void main(String[] args) throws Exception {
		// These paths resolve against the working directory, so a missing target folder or jar
		// makes createTempDirectory or copy throw.
		Path folder = Files.createTempDirectory(Path.of("target"), "example");
		Path plugins = Files.createDirectories(folder.resolve("plugins"));
		Files.copy(Path.of("target/HavenArena.jar"), plugins.resolve("HavenArena.jar"));
		Files.writeString(Files.createDirectories(plugins.resolve("MobArena")).resolve("config.yml"), MOBARENA_CONFIG);
		Path havenArena = Files.createDirectories(plugins.resolve("HavenArena"));
		Files.writeString(havenArena.resolve("config.yml"), HAVENARENA_CONFIG);
		Files.writeString(havenArena.resolve("advancing.yml"), ADVANCING);

		step("The server starts in " + folder);
		Server server = new Server(folder.toFile());
		// MobArenaHook and PlaceholderAPIHook look their plugins up by name, so each one is loaded
		// before start.
		server.loadStandIn("AlrivelUtils");
		server.loadStandIn("MobArena");
		server.loadStandIn("PlaceholderAPI");
		server.start();
		Arena arena = ((MobArena) server.getPluginManager().getPlugin("MobArena")).getArenaMaster().getArenaWithName("default");

		// The signs stand at x -18 and -16 in the lobby's row at z -20; the iron and gold blocks
		// are two blocks further along z.
		Block knightSign = server.getWorld("world").getBlockAt(-18, 64, -20);
		knightSign.setType(Material.OAK_SIGN);
		((Sign) knightSign.getState()).setLine(0, "Knight");
		Block archerSign = server.getWorld("world").getBlockAt(-16, 64, -20);
		archerSign.setType(Material.OAK_SIGN);
		((Sign) archerSign.getState()).setLine(0, "Archer");
		Block ironBlock = server.getWorld("world").getBlockAt(-18, 64, -18);
		ironBlock.setType(Material.IRON_BLOCK);
		Block goldBlock = server.getWorld("world").getBlockAt(-16, 64, -18);
		goldBlock.setType(Material.GOLD_BLOCK);

		Player steve = server.addPlayer("Steve");
		Player alex = server.addPlayer("Alex");
		Player sam = server.addPlayer("Sam");

		step("Steve previews the knight class and tries to take its sword");
		// For 'ha ' the last argument is empty, so TabCompletion filters nothing out beyond
		// Steve's permissions.
		System.out.println("Tab completion of 'ha ': " + server.tabComplete(steve, "ha "));
		System.out.println("Tab completion of 'ha preview ': " + server.tabComplete(steve, "ha preview "));
		steve.chat("/ha preview knight");
		// Slot 0 holds the copy of the knight's first item, the iron sword; ClassPreview cancels
		// every click in its inventory.
		System.out.println("Taken from the preview: " + steve.click(0));
		// No class is named wizard, so CommandPreview sends the unknown-class message instead of a
		// GUI.
		steve.chat("/ha preview wizard");

		step("Steve, Alex and Sam join; Steve picks knight on a sign, Alex types /ma class archer");
		// Archer is gated behind arena.archer, so Alex gets it before choosing.
		alex.addPermission("arena.archer");
		steve.chat("/ma join default");
		alex.chat("/ma join default");
		sam.chat("/ma join default");
		steve.rightClick(knightSign);
		alex.chat("/ma class archer");

		step("Sam may not be an archer and leaves the lobby");
		sam.rightClick(archerSign);
		sam.chat("/ma leave");

		step("Both click MobArena's iron block: knight needs havenarena.class.knight");
		// Steve is a knight without havenarena.class.knight; archer is not listed under
		// class-permissions.
		steve.rightClick(ironBlock);
		alex.rightClick(ironBlock);

		step("The admin grants the permission, turns the custom ready block on and runs 'ha reload'");
		steve.addPermission("havenarena.class.knight");
		Path config = havenArena.resolve("config.yml");
		// replaceFirst only flips the flag when the file holds 'custom-ready-block:' followed by
		// 'enabled: false'; otherwise the file is written back unchanged.
		Files.writeString(config, Files.readString(config).replaceFirst("(custom-ready-block:\\s+enabled:) false", "$1 true"));
		// CommandReload reads config.yml again, so the edit takes effect without a restart.
		Bukkit.dispatchCommand(server.getConsoleSender(), "ha reload");

		step("Steve clicks the custom ready block: everyone is ready and the arena starts");
		steve.rightClick(goldBlock);

		step("The waves: Steve strikes every monster every 10 ticks");
		// Stops once the arena is no longer running, and after 4999 ticks at most.
		for (int tick = 1; arena.isRunning() && tick < 5000; tick++) {
			server.tick(1);
			// Runs on ticks 5, 15, 25 and so on, over a copy of the monsters. Named ones, such as
			// Grimwald with 120 health, lose 4 per strike and so need 30 strikes, about 300 ticks.
			// The rest take 100.
			if (tick % 10 == 5)
				for (LivingEntity monster : new ArrayList<>(arena.getMonsterManager().getMonsters()))
					monster.damage(monster.getCustomName() != null ? 4 : 100, steve);
			if (tick == 60) {
				step("Sam spectates");
				sam.chat("/ma spec default");
			}
			if (tick == 65) {
				for (String placeholder : new String[] { "status", "progress", "players", "alive" })
					System.out.println("%havenarena_" + placeholder + "_default% = "
							+ ChatColor.stripColor(PlaceholderAPI.setPlaceholders(steve, "%havenarena_" + placeholder + "_default%")));
			}
			if (tick == 100) {
				step("Alex falls");
				// 100 damage is above a player's default 20 health.
				alex.damage(100);
			}
		}
		step("The arena is over; Steve's effects: " + steve.getActivePotionEffects());
		System.out.println("%havenarena_status_default% = " + ChatColor.stripColor(PlaceholderAPI.setPlaceholders(steve, "%havenarena_status_default%")));
	}

	static void step(String text) {
		System.out.println();
		System.out.println("== " + text);
	}
}
