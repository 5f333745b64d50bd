/* Stand-in for MobArena: a player is about to leave the arena. */
package com.garbagemule.MobArena.events;

import com.garbagemule.MobArena.framework.Arena;

import org.bukkit.entity.Player;

public class ArenaPlayerLeaveEvent extends ArenaEvent {
	public ArenaPlayerLeaveEvent(Player player, Arena arena) {
		super(arena, player);
	}
}
