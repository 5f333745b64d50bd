/* Stand-in for MobArena: the base of its events, about an arena and, for most, a player. */
package com.garbagemule.MobArena.events;

import com.garbagemule.MobArena.framework.Arena;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public abstract class ArenaEvent extends Event {
	private final Arena arena;
	private final Player player;

	protected ArenaEvent(Arena arena, Player player) {
		this.arena = arena;
		this.player = player;
	}

	public Arena getArena() { return arena; }
	public Player getPlayer() { return player; }
}
