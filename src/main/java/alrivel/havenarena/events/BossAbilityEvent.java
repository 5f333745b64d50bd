/*
 * Records a boss ability cast in an arena; the boss is passed in but only the arena and the
 * ability are kept.
 */
package alrivel.havenarena.events;

import com.garbagemule.MobArena.framework.Arena;
import com.garbagemule.MobArena.waves.MABoss;
import com.garbagemule.MobArena.waves.ability.Ability;

public class BossAbilityEvent extends Event {
	private final Ability ability;

	public BossAbilityEvent(Arena arena, MABoss boss, Ability ability) {
		super(arena);
		this.ability = ability;
	}

	public Ability getAbility() {
		return ability;
	}
}
