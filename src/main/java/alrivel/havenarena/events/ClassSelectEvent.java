/*
 * Reports that a player picked a MobArena class in an arena, keeping the player and the picked
 * class alongside the arena.
 */
package alrivel.havenarena.events;

import com.garbagemule.MobArena.ArenaClass;
import com.garbagemule.MobArena.framework.Arena;

import org.bukkit.entity.Player;

public class ClassSelectEvent extends Event {
	private final Player player;
	private final ArenaClass arenaClass;

	public ClassSelectEvent(Arena arena, Player player, ArenaClass arenaClass) {
		super(arena);
		this.player = player;
		this.arenaClass = arenaClass;
	}

	public Player getPlayer() {
		return player;
	}

	public ArenaClass getArenaClass() {
		return arenaClass;
	}
}
