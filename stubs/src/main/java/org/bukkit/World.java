/*
 * Stand-in for a Minecraft world (not Minecraft): blocks kept by position (air until set) and the
 * entities in it. Each tick it counts down damage immunity and potion effects and removes dead mobs.
 */
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class World {
	private final String name;
	private final Map<String, Block> blocks = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() { return name; }

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + "," + y + "," + z, key -> new Block());
	}

	public Entity spawnEntity(Location location, EntityType type) {
		Entity entity = type == EntityType.ARMOR_STAND ? new ArmorStand(location.clone()) : new LivingEntity(location.clone(), type);
		addEntity(entity);
		return entity;
	}

	public void addEntity(Entity entity) { entities.add(entity); }

	public List<Entity> getEntities() { return new ArrayList<>(entities); }

	/** The entities within x, y and z of the centre on each axis. */
	public List<Entity> getNearbyEntities(Location centre, double x, double y, double z) {
		List<Entity> found = new ArrayList<>();
		for (Entity entity : entities) {
			Location at = entity.getLocation();
			if (Math.abs(at.getX() - centre.getX()) <= x && Math.abs(at.getY() - centre.getY()) <= y && Math.abs(at.getZ() - centre.getZ()) <= z)
				found.add(entity);
		}
		return found;
	}

	/** Particles are drawn by clients; the stand-in has none. */
	public void spawnParticle(Particle particle, Location location, int count) {}

	public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {}

	public void tick() {
		for (Entity entity : getEntities()) {
			if (entity instanceof LivingEntity living) {
				living.tickEffects();
				if (living.isDead() && !(living instanceof Player)) entity.remove();
			}
		}
		entities.removeIf(Entity::isRemoved);
	}
}
