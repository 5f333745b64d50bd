/* Stand-in for MobArena: tells players its messages behind global-settings.prefix. */
package com.garbagemule.MobArena;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.CommandSender;

public class Messenger {
	private final String prefix;

	public Messenger(String prefix) {
		this.prefix = prefix;
	}

	public void tell(CommandSender receiver, String message) {
		receiver.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
	}

	public void tell(CommandSender receiver, Msg message) { tell(receiver, message.toString()); }
}
