/* Stand-in for the Bukkit API (not Minecraft): a block of a stand-in world, with its type and, for signs, its lines. */
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
	private Material type = Material.AIR;
	final String[] lines = { "", "", "", "" };

	public Material getType() { return type; }
	public void setType(Material type) { this.type = type; }

	public BlockState getState() { return type.name().endsWith("SIGN") ? new Sign(this) : new BlockState(this); }
}
