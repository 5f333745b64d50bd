/* Stand-in for MobArena: the classes and arenas read from its config.yml. */
package com.garbagemule.MobArena.framework;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.garbagemule.MobArena.ArenaClass;
import com.garbagemule.MobArena.MobArena;
import com.garbagemule.MobArena.util.Slugs;

import org.bukkit.entity.Player;

public class ArenaMaster {
	private final Map<String, ArenaClass> classes = new LinkedHashMap<>();
	private final Map<String, Arena> arenas = new LinkedHashMap<>();

	@SuppressWarnings("unchecked")
	public ArenaMaster(MobArena plugin, Map<String, Object> config) {
		Map<String, Object> settings = (Map<String, Object>) config.getOrDefault("global-settings", new LinkedHashMap<>());
		String prefix = String.valueOf(settings.getOrDefault("prefix", "&a[MobArena] "));
		((Map<String, Map<String, Object>>) config.getOrDefault("classes", new LinkedHashMap<>()))
				.forEach((name, spec) -> classes.put(Slugs.create(name), new ArenaClass(name, spec)));
		((Map<String, Map<String, Object>>) config.getOrDefault("arenas", new LinkedHashMap<>()))
				.forEach((name, spec) -> arenas.put(name, new Arena(plugin, name, spec, prefix)));
	}

	public Map<String, ArenaClass> getClasses() { return classes; }
	public List<Arena> getArenas() { return new ArrayList<>(arenas.values()); }

	public Arena getArenaWithName(String name) {
		return arenas.values().stream().filter(arena -> arena.configName().equalsIgnoreCase(name)).findFirst().orElse(null);
	}

	public Arena getArenaWithPlayer(Player player) {
		return arenas.values().stream().filter(arena -> arena.getAllPlayers().contains(player)).findFirst().orElse(null);
	}
}
