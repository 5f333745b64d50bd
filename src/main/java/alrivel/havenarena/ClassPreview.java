/*
 * Shows a MobArena class in a chest GUI. Open makes a new ClassPreview as holder of a 54-slot
 * inventory titled from lang.yml with %class% filled in. It copies the class's items, then its
 * armour, into consecutive slots from 0. The instance registered by init cancels every click in
 * any inventory held by a ClassPreview, so the holder, not the title, marks the GUI.
 */
package alrivel.havenarena;

import com.garbagemule.MobArena.ArenaClass;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

import alrivel.havenarena.utils.Placeholder;
import alrivel.valorlessutils.AlrivelUtils;

/**
 * A chest GUI showing the items and armour of a MobArena class, from which nothing can be taken.
 */
public class ClassPreview implements Listener, InventoryHolder {

	/**
	 * Stays null on the listener instance from init; only previews built by Open set it.
	 */
	private Inventory inventory;

	public static void init() {
		AlrivelUtils.Log.Debug(Main.plugin, "Registering ClassPreview");
		Bukkit.getPluginManager().registerEvents(new ClassPreview(), Main.plugin);
	}

	public static void Open(Player player, ArenaClass arenaClass) {
		List<Placeholder> ph = new ArrayList<>();
		ph.add(new Placeholder("%class%", arenaClass.getConfigName()));

		ClassPreview preview = new ClassPreview();
		preview.inventory = Bukkit.createInventory(preview, 54, Lang.Parse(Lang.Get("class-preview.gui-title"), ph, player));
		int slot = 0;
		for (ItemStack item : arenaClass.getItems()) preview.inventory.setItem(slot++, item.clone());
		for (ItemStack item : arenaClass.getArmor()) preview.inventory.setItem(slot++, item.clone());
		player.openInventory(preview.inventory);
	}

	@Override
	public Inventory getInventory() {
		return inventory;
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		if (event.getInventory().getHolder() instanceof ClassPreview) event.setCancelled(true);
	}
}
