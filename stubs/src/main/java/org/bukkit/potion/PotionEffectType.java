/* Stand-in for the Bukkit API (not Minecraft): potion effect kinds. */
package org.bukkit.potion;

public final class PotionEffectType {
	public static final PotionEffectType BLINDNESS = new PotionEffectType("BLINDNESS");
	public static final PotionEffectType POISON = new PotionEffectType("POISON");
	public static final PotionEffectType LEVITATION = new PotionEffectType("LEVITATION");

	private final String name;

	private PotionEffectType(String name) {
		this.name = name;
	}

	@Override
	public String toString() { return name; }
}
