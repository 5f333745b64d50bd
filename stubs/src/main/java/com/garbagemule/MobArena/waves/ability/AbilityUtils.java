/* Stand-in for MobArena: picks the players an ability acts on, by their real distance to the boss. */
package com.garbagemule.MobArena.waves.ability;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import com.garbagemule.MobArena.framework.Arena;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class AbilityUtils {
	public static List<Player> getNearbyPlayers(Arena arena, Entity entity, int radius) {
		List<Player> found = new ArrayList<>();
		for (Player player : arena.getPlayersInArena())
			if (player.getLocation().distance(entity.getLocation()) <= radius) found.add(player);
		return found;
	}

	public static List<Player> getDistantPlayers(Arena arena, Entity entity, int radius) {
		List<Player> found = new ArrayList<>(arena.getPlayersInArena());
		found.removeAll(getNearbyPlayers(arena, entity, radius));
		return found;
	}

	/** With random a random arena player, else the nearest one (the stand-in has no AI targets); null when none. */
	public static LivingEntity getTarget(Arena arena, LivingEntity entity, boolean random) {
		if (random) return getRandomPlayer(arena);
		return arena.getPlayersInArena().stream()
				.min(Comparator.comparingDouble(player -> player.getLocation().distance(entity.getLocation()))).orElse(null);
	}

	public static Player getRandomPlayer(Arena arena) {
		List<Player> players = new ArrayList<>(arena.getPlayersInArena());
		return players.isEmpty() ? null : players.get(ThreadLocalRandom.current().nextInt(players.size()));
	}
}
