/* Stand-in for the Bukkit API (not Minecraft): the base class of a plugin, set up by the stand-in server when it loads the plugin. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.TabCompleter;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin, CommandExecutor, TabCompleter {
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private URLClassLoader classLoader;
	private boolean enabled;

	public final void init(Server server, PluginDescriptionFile description, File dataFolder, URLClassLoader classLoader) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		this.classLoader = classLoader;
	}

	@Override public void onLoad() {}
	@Override public void onEnable() {}
	@Override public void onDisable() {}

	@Override public String getName() { return description.getName(); }
	@Override public PluginDescriptionFile getDescription() { return description; }
	@Override public File getDataFolder() { return dataFolder; }
	@Override public Server getServer() { return server; }
	@Override public boolean isEnabled() { return enabled; }
	/**
	 * Only sets the flag here, while Bukkit's setEnabled also runs onEnable or onDisable when the
	 * state changes.
	 */
	public final void setEnabled(boolean enabled) { this.enabled = enabled; }
	public ClassLoader getClassLoader() { return classLoader; }

	public PluginCommand getCommand(String name) { return server.getPluginCommand(name, this); }

	/** A file packed in the plugin's own jar, or null. */
	public InputStream getResource(String name) {
		URL url = classLoader.findResource(name);
		try {
			return url == null ? null : url.openStream();
		} catch (IOException e) {
			return null;
		}
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

	@Override
	public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) { return null; }
}
