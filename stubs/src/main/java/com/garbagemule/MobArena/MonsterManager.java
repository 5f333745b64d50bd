/* Stand-in for MobArena: the living monsters of an arena's current session. */
package com.garbagemule.MobArena;

import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.entity.LivingEntity;

public class MonsterManager {
	private final Set<LivingEntity> monsters = new LinkedHashSet<>();

	public Set<LivingEntity> getMonsters() { return monsters; }
	public void addMonster(LivingEntity monster) { monsters.add(monster); }
	public void removeMonster(LivingEntity monster) { monsters.remove(monster); }
}
