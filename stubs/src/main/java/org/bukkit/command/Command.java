/* Stand-in for the Bukkit API (not Minecraft): a command by name, with the usage from plugin.yml. */
package org.bukkit.command;

public abstract class Command {
	private final String name;
	private final String usage;

	protected Command(String name, String usage) {
		this.name = name;
		this.usage = usage == null ? "" : usage;
	}

	public String getUsage() { return usage; }

	@Override
	public String toString() { return getClass().getSimpleName() + "(" + name + ")"; }
}
