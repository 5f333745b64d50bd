/* Stand-in for the Bukkit API (not Minecraft): what a mob or player holds. */
package org.bukkit.inventory;

import org.bukkit.Material;

public class EntityEquipment {
	private ItemStack mainHand = new ItemStack(Material.AIR);

	public ItemStack getItemInMainHand() { return mainHand; }
	public void setItemInMainHand(ItemStack item) { mainHand = item == null ? new ItemStack(Material.AIR) : item; }
	public void setItemInMainHand(ItemStack item, boolean silent) { setItemInMainHand(item); }
}
