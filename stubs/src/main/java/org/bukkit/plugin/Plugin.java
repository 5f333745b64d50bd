/* Stand-in for the Bukkit API (not Minecraft): what a server sees of a plugin. */
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.Server;

public interface Plugin {
	String getName();
	PluginDescriptionFile getDescription();
	File getDataFolder();
	Server getServer();
	boolean isEnabled();
	void onLoad();
	void onEnable();
	void onDisable();
}
