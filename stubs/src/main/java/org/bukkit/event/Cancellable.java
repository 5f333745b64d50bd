/* Stand-in for the Bukkit API (not Minecraft): an event that handlers may cancel. */
package org.bukkit.event;

public interface Cancellable {
	boolean isCancelled();
	void setCancelled(boolean cancelled);
}
