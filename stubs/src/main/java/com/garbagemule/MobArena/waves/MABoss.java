/* Stand-in for MobArena: the boss of a boss wave. */
package com.garbagemule.MobArena.waves;

import org.bukkit.entity.LivingEntity;

public class MABoss {
	private final LivingEntity entity;

	public MABoss(LivingEntity entity) {
		this.entity = entity;
	}

	public LivingEntity getEntity() { return entity; }
}
