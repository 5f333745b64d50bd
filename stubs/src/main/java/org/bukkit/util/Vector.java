/* Stand-in for the Bukkit API (not Minecraft): a mutable 3D vector. */
package org.bukkit.util;

public class Vector {
	private double x, y, z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public double length() { return Math.sqrt(x * x + y * y + z * z); }

	public Vector setY(double y) {
		this.y = y;
		return this;
	}

	public Vector multiply(double factor) {
		x *= factor;
		y *= factor;
		z *= factor;
		return this;
	}

	/**
	 * Multiplies by the reciprocal of the length, where Bukkit divides each component by it, so
	 * the last bits can differ.
	 */
	public Vector normalize() { return multiply(1 / length()); }
}
