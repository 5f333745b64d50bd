/*
 * Sets up a test server in a new folder under target/fixtures: MobArena's config, any given
 * HavenArena files, the plugins chosen by the plugins argument and the plugin from target/classes,
 * and then starts it. Console output is teed into a buffer that log() returns. The helpers then
 * play a game: they join players, start them as knights, kill all monsters, and repeat the kills
 * until a wave number is reached.
 */
package alrivel.havenarena;

import com.garbagemule.MobArena.MobArena;
import com.garbagemule.MobArena.framework.Arena;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.function.Consumer;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import alrivel.havenarena.utils.Placeholders;
import alrivel.valorlessutils.config.Config;

/**
 * A stand-in server in a fresh folder with the plugin from target/classes, the stand-in plugins and
 * one MobArena arena "default" of six waves (and a disabled arena "closed").
 */
class Fixture {
	/**
	 * Read once when the class loads, so it stays the original System.out and each Fixture's tee
	 * writes to it rather than to an earlier Fixture's stream.
	 */
	static final PrintStream CONSOLE = System.out;
	/**
	 * Six waves, one per type; closed shares default's coords through the YAML anchor but is
	 * disabled, and only archer needs a permission.
	 */
	static final String MOBARENA = """
			global-settings: {prefix: '[MA] '}
			classes:
			  knight: {items: 'iron_sword, bread:3', armor: iron_helmet}
			  archer: {items: bow, permission: arena.archer}
			arenas:
			  default:
			    settings: {final-wave: 6, wave-interval: 5, ability-interval: 1000}
			    waves:
			      single:
			        w1: {wave: 1, amount: 2}
			        w2: {wave: 2, type: special, amount: 5}
			        w3: {wave: 3, type: swarm}
			        w4: {wave: 4, type: supply}
			        w5: {wave: 5, type: upgrade}
			        w6: {wave: 6, type: boss, name: Grimwald, health: 100}
			    coords: &coords {p1: '0,60,0,0,0,world', p2: '40,80,40,0,0,world', lobby: '-20,64,-20,0,0,world',
			      arena: '5,61,5,0,0,world', spectator: '20,75,-5,0,0,world'}
			  closed: {settings: {enabled: false}, coords: *coords}
			""";

	final ByteArrayOutputStream log = new ByteArrayOutputStream();
	final Path folder;
	final Server server;
	final Arena arena;

	/** Files of the plugin's data folder as name, content pairs. */
	Fixture(String... files) throws Exception {
		this(Fixture::StandIns, files);
	}

	Fixture(Consumer<Server> plugins, String... files) throws Exception {
		System.setOut(new PrintStream(new OutputStream() {
			@Override
			public void write(int b) {
				log.write(b);
				CONSOLE.write(b);
			}
		}, true));
		// The listener's arena map is static, so without this it would keep instances from an
		// earlier test's server.
		EventListener.arenas.clear();
		folder = Files.createTempDirectory(Files.createDirectories(Path.of("target/fixtures")), "server");
		Files.createDirectories(folder.resolve("plugins/MobArena"));
		Files.writeString(folder.resolve("plugins/MobArena/config.yml"), MOBARENA);
		Files.createDirectories(folder.resolve("plugins/HavenArena"));
		// These are written before the plugin loads, so they take the place of its default files;
		// files holds name, content pairs.
		for (int i = 0; i < files.length; i += 2)
			Files.writeString(folder.resolve("plugins/HavenArena/" + files[i]), files[i + 1]);
		server = new Server(folder.toFile());
		plugins.accept(server);
		// A server loads the plugin's classes anew; here they are shared, so the static config is set again.
		Main.plugin = (JavaPlugin) server.loadPlugin(Url(Path.of("target/classes")));
		Placeholders.config = new Config(Main.plugin, "placeholders.yml");
		server.start();
		MobArena mobArena = (MobArena) server.getPluginManager().getPlugin("MobArena");
		// Null when no MobArena plugin was loaded, as with a plugins argument that leaves it out.
		arena = mobArena == null ? null : mobArena.getArenaMaster().getArenaWithName("default");
	}

	static void StandIns(Server server) {
		server.loadStandIn("AlrivelUtils");
		server.loadStandIn("MobArena");
		server.loadStandIn("PlaceholderAPI");
	}

	static URL Url(Path path) {
		try {
			return path.toUri().toURL();
		} catch (MalformedURLException e) {
			throw new IllegalStateException(e);
		}
	}

	String log() {
		return log.toString();
	}

	ArenaInstance instance() {
		return EventListener.GetArenaInstance(arena);
	}

	Block block(Material type, int x, String line) {
		// All blocks lie in the row y 64, z -18 and differ only in x; line goes to the sign's
		// first line.
		Block block = server.getWorld("world").getBlockAt(x, 64, -18);
		block.setType(type);
		if (line != null) ((Sign) block.getState()).setLine(0, line);
		return block;
	}

	Player join(String name, String arenaClass) {
		Player player = server.addPlayer(name);
		player.chat("/ma join default");
		if (arenaClass != null) player.chat("/ma class " + arenaClass);
		return player;
	}

	/** Knights who click MobArena's iron block until the arena starts. */
	Player[] start(String... names) {
		Player[] players = new Player[names.length];
		for (int i = 0; i < names.length; i++) players[i] = join(names[i], "knight");
		Block ready = block(Material.IRON_BLOCK, -18, null);
		// join has already picked knight, so each right-click readies the player instead of asking
		// for a class.
		for (Player player : players) player.rightClick(ready);
		return players;
	}

	void killAll() {
		// Iterates a copy because killing monsters can change the manager's list; the tick lets
		// deaths and the next wave be handled.
		for (LivingEntity monster : new ArrayList<>(arena.getMonsterManager().getMonsters())) monster.setHealth(0);
		server.tick(1);
	}

	/** Clears waves until the wave has begun; its title shows one tick later. */
	void toWave(int wave) {
		// Stops after 100 rounds even if the wave is never reached.
		for (int i = 0; i < 100 && instance().getWaveNumber() < wave; i++) killAll();
	}

	static boolean Saw(Player player, String line) {
		return player.received.contains(line);
	}
}
