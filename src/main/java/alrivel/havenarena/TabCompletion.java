/*
 * Completes /ha: the first argument offers reload and preview as permissions allow, and after
 * preview come MobArena's class keys. Either list keeps only options starting with the last typed
 * word, ignoring case.
 */
package alrivel.havenarena;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

import alrivel.havenarena.hooks.MobArenaHook;

public class TabCompletion implements TabCompleter {

	@Override
	public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
		List<String> options = new ArrayList<>();
		if (args.length == 1) {
			if (sender.hasPermission("havenarena.reload")) options.add("reload");
			if (sender.hasPermission("havenarena.preview")) options.add("preview");
		} else if (args.length == 2 && args[0].equalsIgnoreCase("preview") && sender.hasPermission("havenarena.preview")) {
			options.addAll(MobArenaHook.getArenaMaster().getClasses().keySet());
		}
		// For 'ha pr' typed is 'pr', leaving only preview.
		String typed = args[args.length - 1].toLowerCase();
		options.removeIf(option -> !option.toLowerCase().startsWith(typed));
		return options;
	}
}
