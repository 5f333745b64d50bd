/* Stand-in for the Bukkit API (not Minecraft): a player clicked, here always a block. */
package org.bukkit.event.player;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends PlayerEvent implements Cancellable {
	private final Action action;
	private final ItemStack item;
	private final Block clicked;
	private final EquipmentSlot hand;
	private Result useItemInHand = Result.DEFAULT;

	public PlayerInteractEvent(Player player, Action action, ItemStack item, Block clicked, EquipmentSlot hand) {
		super(player);
		this.action = action;
		this.item = item;
		this.clicked = clicked;
		this.hand = hand;
	}

	public Action getAction() { return action; }
	public boolean hasItem() { return item != null && item.getType() != Material.AIR; }
	public Block getClickedBlock() { return clicked; }
	public EquipmentSlot getHand() { return hand; }
	/**
	 * Cancelling leaves this DEFAULT here, unlike Bukkit, where setCancelled(true) sets block and
	 * item use to DENY.
	 */
	public void setUseItemInHand(Result result) { this.useItemInHand = result; }
}
