/*
 * Stand-in for the Bukkit API (not Minecraft): a command from a plugin.yml. It runs its executor (the
 * plugin itself unless one is set) and, when that returns false, tells the sender the usage.
 */
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class PluginCommand extends Command {
	private final JavaPlugin plugin;
	private CommandExecutor executor;
	private TabCompleter completer;

	public PluginCommand(String name, JavaPlugin plugin, String usage) {
		super(name, usage);
		this.plugin = plugin;
		this.executor = plugin;
		this.completer = plugin;
	}

	public JavaPlugin getPlugin() { return plugin; }
	public void setExecutor(CommandExecutor executor) { this.executor = executor; }
	public void setTabCompleter(TabCompleter completer) { this.completer = completer; }

	public boolean execute(CommandSender sender, String label, String[] args) {
		if (executor.onCommand(sender, this, label, args)) return true;
		if (!getUsage().isEmpty())
			for (String line : getUsage().replace("<command>", label).split("\n")) sender.sendMessage(line);
		return false;
	}

	public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
		List<String> options = completer.onTabComplete(sender, this, alias, args);
		return options == null ? new ArrayList<>() : options;
	}
}
