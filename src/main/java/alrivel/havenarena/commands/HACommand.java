package alrivel.havenarena.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * One use of /havenarena or /ha, as the server handed it over.
 */
public class HACommand {
	public final CommandSender sender;
	public final Command command;
	public final String label;
	public final String[] args;

	public HACommand(CommandSender sender, Command command, String label, String[] args) {
		this.sender = sender;
		this.command = command;
		this.label = label;
		this.args = args;
	}
}
