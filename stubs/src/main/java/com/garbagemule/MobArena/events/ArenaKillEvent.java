/* Stand-in for MobArena: a monster of the arena died and was taken off its monster list. */
package com.garbagemule.MobArena.events;

import com.garbagemule.MobArena.framework.Arena;

public class ArenaKillEvent extends ArenaEvent {
	public ArenaKillEvent(Arena arena) {
		super(arena, null);
	}
}
