/* Stand-in for MobArena: a class from classes.<name> of its config (items and armor as "material[:amount], ...", and an optional permission). */
package com.garbagemule.MobArena;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ArenaClass {
	private final String configName;
	private final List<ItemStack> items;
	private final List<ItemStack> armor;
	private final String permission;

	public ArenaClass(String configName, Map<String, Object> spec) {
		this.configName = configName;
		this.items = parseItems(spec.get("items"));
		this.armor = parseItems(spec.get("armor"));
		this.permission = spec.get("permission") == null ? null : spec.get("permission").toString();
	}

	private static List<ItemStack> parseItems(Object list) {
		List<ItemStack> items = new ArrayList<>();
		if (list == null) return items;
		for (String item : list.toString().split(",")) {
			String[] parts = item.trim().split(":");
			items.add(new ItemStack(Material.valueOf(parts[0].toUpperCase()), parts.length > 1 ? Integer.parseInt(parts[1]) : 1));
		}
		return items;
	}

	public String getConfigName() { return configName; }
	public List<ItemStack> getItems() { return items; }
	public List<ItemStack> getArmor() { return armor; }
	public boolean hasPermission(Player player) { return permission == null || player.hasPermission(permission); }
}
