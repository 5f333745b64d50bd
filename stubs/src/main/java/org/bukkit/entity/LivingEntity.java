/*
 * Stand-in for a Minecraft mob (not Minecraft: no AI): health, damage immunity ticks, potion effects,
 * equipment. damage() is the host's hit: it fires the damage event and, unless cancelled or the
 * entity is still immune, takes the health.
 */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LivingEntity extends Entity {
	private double health = 20, maxHealth = 20;
	private int noDamageTicks, maximumNoDamageTicks = 20;
	private boolean invisible;
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
	private final EntityEquipment equipment = new EntityEquipment();

	public LivingEntity(Location location, EntityType type) {
		super(location, type);
	}

	public double getHealth() { return health; }
	/**
	 * No range check here; Bukkit throws when health is below 0 or above the maximum.
	 */
	public void setHealth(double health) { this.health = health; }
	public double getMaxHealth() { return maxHealth; }
	public void setMaxHealth(double maxHealth) { this.maxHealth = maxHealth; }
	public boolean isDead() { return health <= 0; }
	public int getNoDamageTicks() { return noDamageTicks; }
	public void setNoDamageTicks(int ticks) { this.noDamageTicks = ticks; }
	public int getMaximumNoDamageTicks() { return maximumNoDamageTicks; }
	public void setMaximumNoDamageTicks(int ticks) { this.maximumNoDamageTicks = ticks; }
	public boolean isInvisible() { return invisible; }
	public void setInvisible(boolean invisible) { this.invisible = invisible; }
	public EntityEquipment getEquipment() { return equipment; }

	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public boolean addPotionEffects(Collection<PotionEffect> effects) {
		effects.forEach(this::addPotionEffect);
		return true;
	}

	public Collection<PotionEffect> getActivePotionEffects() { return new ArrayList<>(effects.values()); }

	public void damage(double amount) { damage(amount, null); }

	public void damage(double amount, Entity source) {
		if (isDead() || isInvulnerable() || noDamageTicks > 0) return;
		EntityDamageEvent event = source == null ? new EntityDamageEvent(this, amount) : new EntityDamageByEntityEvent(source, this, amount);
		Bukkit.getPluginManager().callEvent(event);
		// A hit never restarts noDamageTicks here, whereas the server sets immunity after damage.
		if (!event.isCancelled()) setHealth(Math.max(0, health - event.getDamage()));
	}

	/** One server tick: immunity and effect durations count down. */
	public void tickEffects() {
		if (noDamageTicks > 0) noDamageTicks--;
		effects.replaceAll((type, effect) -> new PotionEffect(type, effect.getDuration() - 1, effect.getAmplifier(), effect.isAmbient(), effect.hasParticles(), effect.hasIcon()));
		effects.values().removeIf(effect -> effect.getDuration() <= 0);
	}
}
