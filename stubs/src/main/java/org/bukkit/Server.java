/*
 * Stand-in for a Bukkit server (not Minecraft: no physics, AI, network or rendering). It loads plugins
 * from their plugin.yml (plugins/*.jar, or a folder), calls onLoad then onEnable in dependency order,
 * dispatches commands and tab completion, holds worlds and players, and advances the scheduler and the
 * worlds tick by tick when the host calls tick().
 */
package org.bukkit;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private final File folder;
	private final PluginManager pluginManager;
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final Map<String, World> worlds = new HashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();

	public Server(File folder) {
		this.folder = folder;
		this.pluginManager = new PluginManager(this, new File(folder, "plugins"));
		worlds.put("world", new World("world"));
		Bukkit.server = this;
	}

	/** Loads every plugin jar in plugins/ beside those already loaded, then enables them all in dependency order. */
	public void start() {
		File[] jars = new File(folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		if (jars != null) {
			Arrays.sort(jars);
			for (File jar : jars) {
				try { loadPlugin(jar.toURI().toURL()); } catch (MalformedURLException e) { throw new IllegalStateException(e); }
			}
		}
		pluginManager.enablePlugins();
	}

	/** Loads a plugin from a jar or a folder holding plugin.yml and its classes. */
	public Plugin loadPlugin(URL root) {
		JavaPlugin plugin = pluginManager.loadPlugin(root);
		plugin.getDescription().getCommands().forEach((name, spec) -> {
			PluginCommand command = new PluginCommand(name, plugin, spec == null ? null : (String) spec.get("usage"));
			commands.put(name.toLowerCase(), command);
			if (spec != null && spec.get("aliases") instanceof List<?> aliases)
				aliases.forEach(alias -> commands.put(alias.toString().toLowerCase(), command));
		});
		return plugin;
	}

	/** Loads one of the stand-in plugins that ship beside this server (MobArena, AlrivelUtils, PlaceholderAPI). */
	public Plugin loadStandIn(String name) {
		String yml = Server.class.getResource("/" + name + "/plugin.yml").toString();
		try { return loadPlugin(new URL(yml.substring(0, yml.length() - "plugin.yml".length()))); }
		catch (MalformedURLException e) { throw new IllegalStateException(e); }
	}

	public Player addPlayer(String name) {
		Player player = new Player(getWorld("world"), name);
		getWorld("world").addEntity(player);
		return player;
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			scheduler.tick();
			worlds.values().forEach(World::tick);
		}
	}

	public PluginCommand getPluginCommand(String name, Plugin plugin) {
		PluginCommand command = commands.get(name.toLowerCase());
		return command != null && command.getPlugin() == plugin ? command : null;
	}

	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null || !command.getPlugin().isEnabled()) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** Completes a command line as a client's tab key does: the last word is the one being typed. */
	public List<String> tabComplete(CommandSender sender, String line) {
		String[] words = line.split(" ", -1);
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null || words.length < 2) return new ArrayList<>();
		return command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** A player's chat line: a command fires PlayerCommandPreprocessEvent first, as on a server. */
	public void chat(Player player, String message) {
		if (!message.startsWith("/")) return;
		PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, message);
		pluginManager.callEvent(event);
		if (!event.isCancelled()) dispatchCommand(player, event.getMessage().substring(1));
	}

	public PluginManager getPluginManager() { return pluginManager; }
	public BukkitScheduler getScheduler() { return scheduler; }
	public ConsoleCommandSender getConsoleSender() { return console; }
	public World getWorld(String name) { return worlds.get(name); }
	public String getBukkitVersion() { return "1.20.4-R0.1-SNAPSHOT"; }
}
