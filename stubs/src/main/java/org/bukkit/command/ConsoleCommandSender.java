/* Stand-in for the Bukkit API (not Minecraft): the server console, which prints what it is told and holds every permission. */
package org.bukkit.command;

import net.md_5.bungee.api.ChatColor;

public class ConsoleCommandSender implements CommandSender {
	@Override public String getName() { return "CONSOLE"; }
	@Override public void sendMessage(String message) { System.out.println("[CONSOLE] " + ChatColor.stripColor(message)); }
	@Override public boolean hasPermission(String permission) { return true; }
}
