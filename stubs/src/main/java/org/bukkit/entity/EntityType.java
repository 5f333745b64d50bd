/* Stand-in for the Bukkit API (not Minecraft): entity kinds. */
package org.bukkit.entity;

public enum EntityType {
	PLAYER, ARMOR_STAND, ZOMBIE, SKELETON, SPIDER, HUSK
}
