/* Stand-in for the Bukkit API (not Minecraft): enchantment kinds. */
package org.bukkit.enchantments;

public final class Enchantment {
	public static final Enchantment SHARPNESS = new Enchantment("sharpness");

	private final String name;

	private Enchantment(String name) {
		this.name = name;
	}

	@Override
	public String toString() { return name; }
}
