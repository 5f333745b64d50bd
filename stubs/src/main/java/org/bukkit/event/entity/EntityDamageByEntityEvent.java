/* Stand-in for the Bukkit API (not Minecraft): an entity is about to take damage from another. */
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageByEntityEvent extends EntityDamageEvent {
	public EntityDamageByEntityEvent(Entity damager, Entity entity, double damage) {
		super(entity, damage);
	}
}
