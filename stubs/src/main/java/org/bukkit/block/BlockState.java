/* Stand-in for the Bukkit API (not Minecraft): a view of a block's state. */
package org.bukkit.block;

public class BlockState {
	protected final Block block;

	public BlockState(Block block) {
		this.block = block;
	}
}
