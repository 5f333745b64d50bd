/* Stand-in for the Bukkit API (not Minecraft): handlers run from LOWEST to MONITOR. */
package org.bukkit.event;

public enum EventPriority {
	LOWEST, NORMAL, MONITOR
}
