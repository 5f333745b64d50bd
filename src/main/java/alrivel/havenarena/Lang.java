package alrivel.havenarena;

import java.util.ArrayList;
import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;

import alrivel.havenarena.hooks.PlaceholderAPIHook;
import alrivel.havenarena.utils.Placeholder;

public class Lang {

	public static String Get(String key) {
		return Main.lang.GetString(key);
	}

	public static String Parse(String text, Player player) {
		return Parse(text, new ArrayList<>(), player);
	}

	public static String Parse(String text, List<Placeholder> placeholders) {
		return Parse(text, placeholders, null);
	}

	/**
	 * Fills the placeholders, then PlaceholderAPI's when it is hooked and a player is given, and
	 * turns &amp; colour codes into colours.
	 */
	public static String Parse(String text, List<Placeholder> placeholders, Player player) {
		for (Placeholder ph : placeholders) {
			text = text.replace(ph.key, ph.value);
		}
		if (player != null && PlaceholderAPIHook.isHooked()) {
			text = PlaceholderAPI.setPlaceholders(player, text);
		}
		return ChatColor.translateAlternateColorCodes('&', text);
	}
}
