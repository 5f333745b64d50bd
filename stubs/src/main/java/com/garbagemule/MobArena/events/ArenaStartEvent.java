/* Stand-in for MobArena: the lobby players have moved into the arena and the fight begins. */
package com.garbagemule.MobArena.events;

import com.garbagemule.MobArena.framework.Arena;

public class ArenaStartEvent extends ArenaEvent {
	public ArenaStartEvent(Arena arena) {
		super(arena, null);
	}
}
