/* Stand-in for the Bukkit API (not Minecraft): a class holding @EventHandler methods. */
package org.bukkit.event;

public interface Listener {
}
