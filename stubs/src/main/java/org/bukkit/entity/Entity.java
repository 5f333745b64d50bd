/* Stand-in for a Minecraft entity (not Minecraft: it does not move on its own): location, velocity, names, metadata and persistent data. */
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.Vector;

public class Entity {
	protected Location location;
	private final EntityType type;
	private final Map<String, MetadataValue> metadata = new HashMap<>();
	private final PersistentDataContainer data = new PersistentDataContainer();
	private Vector velocity = new Vector(0, 0, 0);
	private String customName;
	private boolean customNameVisible, glowing, invulnerable, gravity = true, removed;

	public Entity(Location location, EntityType type) {
		this.location = location;
		this.type = type;
	}

	public Location getLocation() { return location.clone(); }
	public World getWorld() { return location.getWorld(); }
	public EntityType getType() { return type; }
	public String getName() { return customName != null ? customName : type.name(); }

	public boolean teleport(Location to, TeleportCause cause) {
		location = to.clone();
		return true;
	}

	public void setRotation(float yaw, float pitch) {
		location = new Location(location.getWorld(), location.getX(), location.getY(), location.getZ(), yaw, pitch);
	}

	public Vector getVelocity() { return velocity; }
	public void setVelocity(Vector velocity) { this.velocity = velocity; }
	public String getCustomName() { return customName; }
	public void setCustomName(String customName) { this.customName = customName; }
	public void setCustomNameVisible(boolean visible) { this.customNameVisible = visible; }
	public boolean isGlowing() { return glowing; }
	public void setGlowing(boolean glowing) { this.glowing = glowing; }
	public boolean isInvulnerable() { return invulnerable; }
	public void setInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }
	public void setGravity(boolean gravity) { this.gravity = gravity; }

	/**
	 * Each key holds one value here, so another plugin's value replaces it; Bukkit keeps one value
	 * per plugin under a key.
	 */
	public void setMetadata(String key, MetadataValue value) { metadata.put(key, value); }

	public void removeMetadata(String key, Plugin owner) {
		if (metadata.containsKey(key) && metadata.get(key).getOwningPlugin() == owner) metadata.remove(key);
	}

	public PersistentDataContainer getPersistentDataContainer() { return data; }

	/**
	 * Only sets a flag; the entity stays in the world's list until World.tick() drops it.
	 */
	public void remove() { removed = true; }
	public boolean isRemoved() { return removed; }

	@Override
	public String toString() { return getClass().getSimpleName() + "{" + getName() + "}"; }
}
