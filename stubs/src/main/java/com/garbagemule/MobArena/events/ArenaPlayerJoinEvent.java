/* Stand-in for MobArena: a player is about to join an arena's lobby. */
package com.garbagemule.MobArena.events;

import com.garbagemule.MobArena.framework.Arena;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class ArenaPlayerJoinEvent extends ArenaEvent implements Cancellable {
	public ArenaPlayerJoinEvent(Player player, Arena arena) {
		super(arena, player);
	}
}
