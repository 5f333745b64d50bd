/*
 * Stand-in for a connected Minecraft player (not a client): it prints what it is shown (chat, titles,
 * the action bar, sounds, teleports, opened inventories) and keeps those lines in received. The host
 * drives it with chat(), rightClick(), click() and damage().
 */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player extends LivingEntity implements CommandSender {
	public final List<String> received = new ArrayList<>();
	private final String name;
	private final Set<String> permissions = new HashSet<>();
	private boolean op;
	private Inventory openInventory;

	public Player(World world, String name) {
		super(new Location(world, 0, 64, 0), EntityType.PLAYER);
		this.name = name;
	}

	private void show(String kind, String text) {
		String line = kind + ": " + ChatColor.stripColor(text);
		received.add(line);
		System.out.println("[" + name + "] " + line);
	}

	@Override public String getName() { return name; }
	@Override public void sendMessage(String message) { show("chat", message); }

	@Override
	public boolean hasPermission(String permission) {
		String byDefault = Bukkit.getPluginManager().getPermissionDefault(permission);
		return permissions.contains(permission) || byDefault.equals("true") || (op && !byDefault.equals("false"));
	}

	public void addPermission(String permission) { permissions.add(permission); }
	public void setOp(boolean op) { this.op = op; }

	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		show("title", title + " | " + subtitle);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		show("sound", sound.name());
	}

	@Override
	public boolean teleport(Location to, TeleportCause cause) {
		super.teleport(to, cause);
		show("teleport", String.format("%.1f %.1f %.1f", to.getX(), to.getY(), to.getZ()));
		return true;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		show("inventory", inventory.getTitle() + " " + Arrays.stream(inventory.getContents()).filter(Objects::nonNull)
				.map(ItemStack::toString).collect(Collectors.joining(", ", "[", "]")));
	}

	public Inventory getOpenInventory() { return openInventory; }

	public Spigot spigot() { return new Spigot(); }

	public class Spigot {
		public void sendMessage(ChatMessageType position, BaseComponent... components) {
			show(position == ChatMessageType.ACTION_BAR ? "action bar" : "chat", BaseComponent.toLegacyText(components));
		}

		/** Brings a dead player back, as the respawn button does. */
		public void respawn() {
			setHealth(getMaxHealth());
			Bukkit.getPluginManager().callEvent(new PlayerRespawnEvent(Player.this));
		}
	}

	/** The player types a chat line or a /command. */
	public void chat(String message) { Bukkit.getServer().chat(this, message); }

	/** The player right-clicks a block with what is in the main hand. */
	public PlayerInteractEvent rightClick(Block block) {
		ItemStack hand = getEquipment().getItemInMainHand();
		PlayerInteractEvent event = new PlayerInteractEvent(this, Action.RIGHT_CLICK_BLOCK, hand, block, EquipmentSlot.HAND);
		Bukkit.getPluginManager().callEvent(event);
		return event;
	}

	/** The player clicks a slot of the open inventory; unless the click is cancelled, the item is taken out. */
	public ItemStack click(int slot) {
		InventoryClickEvent event = new InventoryClickEvent(openInventory);
		Bukkit.getPluginManager().callEvent(event);
		if (event.isCancelled()) return null;
		ItemStack taken = openInventory.getItem(slot);
		openInventory.setItem(slot, null);
		return taken;
	}
}
