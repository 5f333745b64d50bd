/* Stand-in for MobArena: an arena player died, before leaving the fight. */
package com.garbagemule.MobArena.events;

import com.garbagemule.MobArena.framework.Arena;

import org.bukkit.entity.Player;

public class ArenaPlayerDeathEvent extends ArenaEvent {
	public ArenaPlayerDeathEvent(Player player, Arena arena) {
		super(arena, player);
	}
}
