/*
 * Holds advancing.yml's entries per arena name. LoadAdvancements rebuilds the map from
 * Main.advancing, one Advancement per key under arenas.<arena>, and getAdvancementsForArena looks
 * an arena up by its config name.
 */
package alrivel.havenarena;

import com.garbagemule.MobArena.framework.Arena;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import alrivel.valorlessutils.AlrivelUtils;

public class Advancements {

	private static Map<String, List<Advancement>> advancements = new HashMap<>();

	/**
	 * Reads every entry under arenas.&lt;arena&gt; of advancing.yml.
	 */
	public static void LoadAdvancements() {
		// A fresh map, so arenas removed from the file vanish on reload.
		advancements = new HashMap<>();
		for (String arena : Main.advancing.GetKeys("arenas")) {
			List<Advancement> list = new ArrayList<>();
			for (String entry : Main.advancing.GetKeys("arenas." + arena)) {
				list.add(new Advancement(arena, entry));
			}
			advancements.put(arena, list);
			AlrivelUtils.Log.Debug(Main.plugin, String.format("Loaded %s advancements for %s", list.size(), arena));
		}
	}

	public static List<Advancement> getAdvancementsForArena(Arena arena) {
		// Null for an arena without an entry.
		return advancements.get(arena.configName());
	}
}
