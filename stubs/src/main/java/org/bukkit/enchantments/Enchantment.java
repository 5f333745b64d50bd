/* Stand-in for the Bukkit API (not Minecraft): enchantment kinds. */
package org.bukkit.enchantments;

public final class Enchantment {
	public static final Enchantment SHARPNESS = new Enchantment("sharpness");
	public static final Enchantment FIRE_ASPECT = new Enchantment("fire_aspect");

	private final String name;

	private Enchantment(String name) {
		this.name = name;
	}

	@Override
	public String toString() { return name; }
}
