/*
 * Tells that a player joined an arena as a spectator, keeping that player with the arena.
 */
package alrivel.havenarena.events;

import com.garbagemule.MobArena.framework.Arena;

import org.bukkit.entity.Player;

public class ArenaSpectateJoinEvent extends Event {
	private final Player player;

	public ArenaSpectateJoinEvent(Arena arena, Player player) {
		super(arena);
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}
}
