/* Stand-in for the PlaceholderAPI plugin: holds the registered expansions by identifier. */
package me.clip.placeholderapi;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

public class PlaceholderAPIPlugin extends JavaPlugin {
	final Map<String, PlaceholderExpansion> expansions = new HashMap<>();

	public boolean register(PlaceholderExpansion expansion) {
		return expansions.putIfAbsent(expansion.getIdentifier().toLowerCase(), expansion) == null;
	}
}
