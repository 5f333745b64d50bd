package alrivel.havenarena.events;

import com.garbagemule.MobArena.framework.Arena;

/**
 * An event of this plugin, handed to EventListener.HandleEvent, which passes it to the arena's instance.
 */
public abstract class Event {
	private final Arena arena;

	public Event(Arena arena) {
		this.arena = arena;
	}

	public Arena getArena() {
		return arena;
	}

	public String getName() {
		return getClass().getSimpleName();
	}
}
