/* Stand-in for the Bukkit API (not Minecraft): the enchantments of an item. */
package org.bukkit.inventory.meta;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta implements Cloneable {
	private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();

	public boolean hasEnchants() { return !enchants.isEmpty(); }
	public Map<Enchantment, Integer> getEnchants() { return new LinkedHashMap<>(enchants); }
	/**
	 * Ignores ignoreLevelRestriction; changing a present enchantment's level gives false here,
	 * true in Bukkit.
	 */
	public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) { return enchants.put(enchantment, level) == null; }
	public boolean removeEnchant(Enchantment enchantment) { return enchants.remove(enchantment) != null; }

	@Override
	public ItemMeta clone() {
		ItemMeta copy = new ItemMeta();
		copy.enchants = getEnchants();
		return copy;
	}
}
