/* Stand-in for the Bukkit API (not Minecraft): an axis-aligned box; its minimum corner is inside, its maximum is not. */
package org.bukkit.util;

public class BoundingBox {
	private final double minX, minY, minZ, maxX, maxY, maxZ;

	public BoundingBox(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		this.minX = minX;
		this.minY = minY;
		this.minZ = minZ;
		this.maxX = maxX;
		this.maxY = maxY;
		this.maxZ = maxZ;
	}

	public boolean contains(Vector v) {
		return v.getX() >= minX && v.getX() < maxX && v.getY() >= minY && v.getY() < maxY && v.getZ() >= minZ && v.getZ() < maxZ;
	}
}
