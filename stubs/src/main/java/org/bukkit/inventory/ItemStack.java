/* Stand-in for the Bukkit API (not Minecraft): a stack of items with its meta (enchantments). */
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
	private final Material type;
	private final int amount;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() { return type; }

	/** A copy of the meta, or null for air, as on a server. */
	public ItemMeta getItemMeta() { return type == Material.AIR ? null : meta.clone(); }
	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
		return true;
	}

	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount);
		copy.meta = meta.clone();
		return copy;
	}

	@Override
	public String toString() { return type + " x" + amount + (meta.hasEnchants() ? " " + meta.getEnchants() : ""); }
}
