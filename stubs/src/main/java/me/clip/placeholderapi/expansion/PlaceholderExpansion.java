/* Stand-in for PlaceholderAPI: an expansion answers the placeholders of its identifier. */
package me.clip.placeholderapi.expansion;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import me.clip.placeholderapi.PlaceholderAPIPlugin;

public abstract class PlaceholderExpansion {
	public abstract String getIdentifier();
	public abstract String getAuthor();
	public abstract String getVersion();

	/** The value of %identifier_params%, or null to leave it as it is. */
	public String onPlaceholderRequest(Player player, String params) { return null; }

	public boolean register() {
		PlaceholderAPIPlugin plugin = (PlaceholderAPIPlugin) Bukkit.getPluginManager().getPlugin("PlaceholderAPI");
		return plugin != null && plugin.register(this);
	}
}
