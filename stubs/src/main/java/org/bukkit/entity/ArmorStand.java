/* Stand-in for the Bukkit API (not Minecraft): an armour stand. */
package org.bukkit.entity;

import org.bukkit.Location;

public class ArmorStand extends LivingEntity {
	private boolean small, marker;

	public ArmorStand(Location location) {
		super(location, EntityType.ARMOR_STAND);
	}

	public void setSmall(boolean small) { this.small = small; }
	public boolean isMarker() { return marker; }
	public void setMarker(boolean marker) { this.marker = marker; }
}
