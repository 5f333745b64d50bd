/*
 * Marks the end of a wave in an arena, carrying only the arena.
 */
package alrivel.havenarena.events;

import com.garbagemule.MobArena.framework.Arena;

public class WaveEndEvent extends Event {
	public WaveEndEvent(Arena arena) {
		super(arena);
	}
}
