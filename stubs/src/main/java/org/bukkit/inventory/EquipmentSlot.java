/* Stand-in for the Bukkit API (not Minecraft): which hand did something. */
package org.bukkit.inventory;

public enum EquipmentSlot {
	HAND, OFF_HAND
}
