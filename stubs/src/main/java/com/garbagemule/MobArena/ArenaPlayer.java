/* Stand-in for MobArena: a player's place in an arena, with the class they picked. */
package com.garbagemule.MobArena;

import org.bukkit.entity.Player;

public class ArenaPlayer {
	private final Player player;
	private ArenaClass arenaClass;

	public ArenaPlayer(Player player) {
		this.player = player;
	}

	public Player getPlayer() { return player; }
	public ArenaClass getArenaClass() { return arenaClass; }
	public void setArenaClass(ArenaClass arenaClass) { this.arenaClass = arenaClass; }
}
