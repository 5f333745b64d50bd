/* Stand-in for MobArena: a player's place in an arena, with the class they picked. */
package com.garbagemule.MobArena;

public class ArenaPlayer {
	private ArenaClass arenaClass;

	public ArenaClass getArenaClass() { return arenaClass; }
	public void setArenaClass(ArenaClass arenaClass) { this.arenaClass = arenaClass; }
}
