/*
 * Runs /ha preview <class>: it finds the class in MobArena's class map, checks an optional
 * per-class permission from the config, then opens ClassPreview. If either check fails, it sends a
 * lang.yml message instead.
 */
package alrivel.havenarena.commands;

import com.garbagemule.MobArena.ArenaClass;
import com.garbagemule.MobArena.util.Slugs;

import org.bukkit.entity.Player;

import alrivel.havenarena.ClassPreview;
import alrivel.havenarena.Lang;
import alrivel.havenarena.Main;
import alrivel.havenarena.hooks.MobArenaHook;

public class CommandPreview {

	/**
	 * Opens the preview of the MobArena class named by the second argument.
	 */
	public static boolean Run(HACommand command) {
		if (!(command.sender instanceof Player) || command.args.length < 2) return false;
		Player player = (Player) command.sender;

		// The typed name goes through Slugs.create to match the map's keys.
		ArenaClass arenaClass = MobArenaHook.getArenaMaster().getClasses().get(Slugs.create(command.args[1]));
		if (arenaClass == null) {
			player.sendMessage(Lang.Parse(Lang.Get("prefix") + Lang.Get("class-preview.unknown-class"), player));
			return true;
		}

		String permission = String.format("preview-permissions.%s", arenaClass.getConfigName());
		// Without a preview-permissions.<class> key, the preview is open to anyone.
		if (Main.config.HasKey(permission) && !player.hasPermission(Main.config.GetString(permission))) {
			player.sendMessage(Lang.Parse(Lang.Get("prefix") + Lang.Get("class-preview.no-permission"), player));
			return true;
		}

		ClassPreview.Open(player, arenaClass);
		return true;
	}
}
