/* Stand-in for the Bukkit API (not Minecraft): the block and item types the project and its example use. */
package org.bukkit;

public enum Material {
	AIR, WATER, STONE(true), GOLD_BLOCK(true), IRON_BLOCK(true), OAK_SIGN,
	IRON_SWORD, BOW, ARROW, SHIELD, BREAD, LEATHER_HELMET, LEATHER_CHESTPLATE,
	IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS;

	private final boolean solid;

	Material() { this(false); }
	Material(boolean solid) { this.solid = solid; }

	public boolean isSolid() { return solid; }

	public static Material matchMaterial(String name) {
		try {
			return valueOf(name.trim().toUpperCase());
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
