/*
 * Marks an arena's lobby opening, carrying only the arena.
 */
package alrivel.havenarena.events;

import com.garbagemule.MobArena.framework.Arena;

public class ArenaLobbyStart extends Event {
	public ArenaLobbyStart(Arena arena) {
		super(arena);
	}
}
