/* Stand-in for MobArena: a lobby player is about to be flagged ready. */
package com.garbagemule.MobArena.events;

import com.garbagemule.MobArena.framework.Arena;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class ArenaPlayerReadyEvent extends ArenaEvent implements Cancellable {
	public ArenaPlayerReadyEvent(Player player, Arena arena) {
		super(arena, player);
	}
}
