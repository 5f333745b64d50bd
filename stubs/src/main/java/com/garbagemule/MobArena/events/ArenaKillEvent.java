/* Stand-in for MobArena: a monster of the arena died and was taken off its monster list. */
package com.garbagemule.MobArena.events;

import com.garbagemule.MobArena.framework.Arena;

import org.bukkit.entity.Entity;

public class ArenaKillEvent extends ArenaEvent {
	private final Entity victim;

	public ArenaKillEvent(Arena arena, Entity victim) {
		super(arena, null);
		this.victim = victim;
	}

	public Entity getVictim() { return victim; }
}
