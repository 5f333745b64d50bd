/* Stand-in for MobArena: a boss ability, cast by the boss of a boss wave. */
package com.garbagemule.MobArena.waves.ability;

import com.garbagemule.MobArena.framework.Arena;
import com.garbagemule.MobArena.waves.MABoss;

public interface Ability {
	void execute(Arena arena, MABoss boss);
}
