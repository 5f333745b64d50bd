/* Stand-in for the Bukkit API (not Minecraft): particle kinds. */
package org.bukkit;

public enum Particle {
	HEART, END_ROD
}
