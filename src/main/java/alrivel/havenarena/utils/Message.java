package alrivel.havenarena.utils;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

/**
 * A text for one place on the player's screen, such as the action bar.
 */
public class Message {
	private final ChatMessageType type;
	private final String text;

	public Message(ChatMessageType type, String text) {
		this.type = type;
		this.text = text;
	}

	public void Send(Player player) {
		player.spigot().sendMessage(type, TextComponent.fromLegacyText(text));
	}
}
