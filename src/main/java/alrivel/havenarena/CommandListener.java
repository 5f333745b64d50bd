/*
 * Handles this plugin's own command by sending the first argument to the reload or preview
 * handler, each guarded by its own permission. It also watches every command a player types,
 * spotting MobArena's "/ma class <name>" and "/ma spec <arena>". These are turned into
 * ClassSelectEvent or ArenaSpectateJoinEvent and passed to EventListener.HandleEvent. The original
 * command is left untouched, so MobArena still runs it.
 */
package alrivel.havenarena;

import com.garbagemule.MobArena.ArenaClass;
import com.garbagemule.MobArena.util.Slugs;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

import alrivel.havenarena.commands.CommandPreview;
import alrivel.havenarena.commands.CommandReload;
import alrivel.havenarena.commands.HACommand;
import alrivel.havenarena.events.ArenaSpectateJoinEvent;
import alrivel.havenarena.events.ClassSelectEvent;
import alrivel.valorlessutils.AlrivelUtils;

public class CommandListener implements CommandExecutor, Listener {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		AlrivelUtils.Log.Debug(Main.plugin, "Sender: " + sender.getName());
		AlrivelUtils.Log.Debug(Main.plugin, "Command: " + command.toString());
		AlrivelUtils.Log.Debug(Main.plugin, "Label: " + label);

		// The wrapper is built before the argument check so that the subcommand handlers get the
		// full raw input.
		HACommand cmd = new HACommand(sender, command, label, args);
		for (String arg : args) {
			AlrivelUtils.Log.Debug(Main.plugin, "Argument: " + arg);
		}

		// Returning false makes Bukkit show the command's usage message. This also happens for
		// unknown subcommands or a missing permission, which fall through to the final return.
		if (args.length < 1)
			return false;

		if (args[0].equalsIgnoreCase("reload")) {
			if (sender.hasPermission("havenarena.reload")) {
				return CommandReload.Run(cmd);
			}
		}

		if (args[0].equalsIgnoreCase("preview")) {
			if (sender.hasPermission("havenarena.preview")) {
				return CommandPreview.Run(cmd);
			}
		}
		return false;
	}

	/**
	 * LOWEST priority runs this before other listeners. The event is neither cancelled nor
	 * changed.
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent event) {
		// "/ma class Knight" splits into ["/ma", "class", "Knight"]. The first token is compared
		// case-insensitively.
		String[] args = event.getMessage().split("\\s+");
		Player player = event.getPlayer();

		ProcessCommand(args, player, false);
	}

	// Watches MobArena's class and spectate commands and forwards them as internal events.
	public void ProcessCommand(String[] args, Player player, Boolean console) {
		if (args[0].equalsIgnoreCase("/mobarena") || args[0].equalsIgnoreCase("/ma")) {
			if (args.length >= 3) {
				if (args[1].equalsIgnoreCase("class")) {
					ArenaInstance instance = EventListener.GetArenaInstance(player);
					if (instance != null) {
						// Slugs.create turns the typed name into the key used by the arena's class
						// map. An unknown class sends no event.
						ArenaClass clazz = instance.arena.getClasses().get(Slugs.create(args[2]));
						if (clazz != null) EventListener.HandleEvent(new ClassSelectEvent(instance.arena, player, clazz));
					}
				}
				if (args[1].equalsIgnoreCase("spec") || args[1].equalsIgnoreCase("spectate")) {
					// Spectating finds the arena by the name given in the command, not by the
					// player, since a spectator is not in the arena yet.
					ArenaInstance instance = EventListener.GetArenaInstance(args[2]);
					if (instance != null) {
						EventListener.HandleEvent(new ArenaSpectateJoinEvent(instance.arena, player));
					}
				}
			}
		}
	}

}
