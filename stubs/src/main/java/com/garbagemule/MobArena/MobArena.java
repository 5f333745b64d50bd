/*
 * Stand-in for the MobArena plugin: reads its config.yml into classes and arenas, answers the `ma`
 * command (join, leave, class, spec, reload), and in the lobby picks the class of a clicked class sign
 * and readies a player who clicks an iron block.
 */
package com.garbagemule.MobArena;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.Map;

import com.garbagemule.MobArena.framework.Arena;
import com.garbagemule.MobArena.framework.ArenaMaster;
import com.garbagemule.MobArena.util.Slugs;
import com.garbagemule.MobArena.waves.ability.AbilityManager;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class MobArena extends JavaPlugin implements Listener {
	private ArenaMaster arenaMaster;

	@Override
	public void onEnable() {
		reload();
		getServer().getPluginManager().registerEvents(this, this);
	}

	private void reload() {
		Map<String, Object> config = null;
		File file = new File(getDataFolder(), "config.yml");
		if (file.exists()) {
			try (Reader reader = new FileReader(file)) {
				config = new Yaml().load(reader);
			} catch (IOException e) {
				System.out.println("[MobArena] Could not read " + file + ": " + e);
			}
		}
		arenaMaster = new ArenaMaster(this, config == null ? new LinkedHashMap<>() : config);
		AbilityManager.loadCustomAbilities(getDataFolder());
	}

	public ArenaMaster getArenaMaster() { return arenaMaster; }

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (args.length == 0) return false;
		// Reload runs for any sender here with no permission check, unlike MobArena, whose reload
		// command requires an admin permission.
		if (args[0].equalsIgnoreCase("reload")) {
			reload();
			sender.sendMessage("MobArena reloaded.");
			return true;
		}
		if (!(sender instanceof Player player)) return false;
		Arena own = arenaMaster.getArenaWithPlayer(player);
		Arena named = args.length > 1 ? arenaMaster.getArenaWithName(args[1]) : arenaMaster.getArenas().stream().findFirst().orElse(null);
		switch (args[0].toLowerCase()) {
			case "join", "j" -> { if (named != null) named.playerJoin(player); }
			case "spec", "spectate" -> { if (named != null) named.playerSpectate(player); }
			case "leave", "l" -> { if (own != null) own.playerLeave(player); }
			case "class" -> { if (own != null && args.length > 1) own.pickClass(player, Slugs.create(args[1])); }
			default -> { return false; }
		}
		return true;
	}

	@EventHandler(priority = EventPriority.MONITOR)
	public void onLobbyInteract(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		Arena arena = arenaMaster.getArenaWithPlayer(player);
		Block block = event.getClickedBlock();
		if (arena == null || block == null || !arena.getPlayersInLobby().contains(player)) return;
		if (block.getState() instanceof Sign sign) {
			arena.pickClass(player, Slugs.create(ChatColor.stripColor(sign.getLine(0))));
		} else if (block.getType() == Material.IRON_BLOCK) {
			if (arena.getArenaPlayer(player).getArenaClass() == null) arena.getMessenger().tell(player, Msg.LOBBY_PICK_CLASS);
			else arena.playerReady(player);
		}
	}
}
