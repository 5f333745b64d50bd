/*
 * Answers %havenarena_<kind>_<arena>% by finding the arena in MobArena by name and its HavenArena
 * instance through EventListener.GetArenaInstance. Each kind picks a text from placeholders.yml.
 * Lang.Parse fills that text with the wave, final wave, player and alive counts.
 */
package alrivel.havenarena.utils;

import com.garbagemule.MobArena.framework.Arena;

import java.util.ArrayList;
import java.util.List;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;

import alrivel.havenarena.ArenaInstance;
import alrivel.havenarena.EventListener;
import alrivel.havenarena.Lang;
import alrivel.havenarena.Main;
import alrivel.havenarena.hooks.MobArenaHook;
import alrivel.valorlessutils.config.Config;

/**
 * The texts of placeholders.yml, and the PlaceholderAPI placeholders
 * %havenarena_&lt;status|progress|players|alive&gt;_&lt;arena&gt;% that use them. The expansion is a class
 * of its own, so that the config loads on servers without PlaceholderAPI.
 */
public class Placeholders {

	/**
	 * Built when the class is first loaded, so Main.plugin must be set by then; CommandReload
	 * reloads it.
	 */
	public static Config config = new Config(Main.plugin, "placeholders.yml");

	public static class Expansion extends PlaceholderExpansion {

		@Override
		public String getIdentifier() {
			return "havenarena";
		}

		@Override
		public String getAuthor() {
			return "Alrivel";
		}

		@Override
		public String getVersion() {
			return Main.plugin.getDescription().getVersion();
		}

		@Override
		public String onPlaceholderRequest(Player player, String params) {
			// The limit of 2 keeps underscores in arena names: 'status_my_arena' gives kind
			// 'status' and arena 'my_arena'.
			String[] parts = params.split("_", 2);
			// Returning null leaves the placeholder unresolved for PlaceholderAPI, as for unknown
			// arenas and kinds below.
			if (parts.length < 2) return null;
			Arena arena = MobArenaHook.getArenaMaster().getArenaWithName(parts[1]);
			if (arena == null) return null;
			ArenaInstance instance = EventListener.GetArenaInstance(arena);

			List<Placeholder> ph = new ArrayList<>();
			// Without an instance the wave shows as 0.
			ph.add(new Placeholder("%wave%", instance == null ? 0 : instance.getWaveNumber()));
			ph.add(new Placeholder("%max-wave%", arena.getWaveManager().getFinalWave()));
			ph.add(new Placeholder("%players%", arena.getAllPlayers().size()));
			ph.add(new Placeholder("%alive%", arena.getPlayersInArena().size()));

			switch (parts[0].toLowerCase()) {
			case "status":
				// An instance takes precedence over a disabled arena; Lang.Parse gets no player
				// here, so PlaceholderAPI is not run on the text again.
				if (instance != null) return Lang.Parse(config.GetString("status.active"), ph);
				if (!arena.isEnabled()) return Lang.Parse(config.GetString("status.disabled"), ph);
				return Lang.Parse(config.GetString("status.inactive"), ph);
			case "progress":
				if (instance == null && config.GetBool("progress.hide-inactive")) return "";
				return Lang.Parse(config.GetString("progress.text"), ph);
			case "players":
				return Lang.Parse(config.GetString("players"), ph);
			case "alive":
				return Lang.Parse(config.GetString("alive"), ph);
			default:
				return null;
			}
		}
	}
}
