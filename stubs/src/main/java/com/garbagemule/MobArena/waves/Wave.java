/*
 * Stand-in for MobArena: one wave as configured under waves.single.<name> (wave, type, monster,
 * amount, and for a boss name, health and abilities). The amount multiplier scales how many spawn.
 */
package com.garbagemule.MobArena.waves;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.garbagemule.MobArena.waves.enums.WaveType;

import org.bukkit.entity.EntityType;

public class Wave {
	private final String name;
	private final Map<String, Object> spec;
	private double amountMultiplier = 1;

	public Wave(String name, Map<String, Object> spec) {
		this.name = name;
		this.spec = spec;
	}

	private String get(String key, Object fallback) { return String.valueOf(spec.getOrDefault(key, fallback)).trim(); }

	public String getName() { return name; }
	public WaveType getType() { return WaveType.valueOf(get("type", "default").toUpperCase()); }
	public EntityType getMonster() { return EntityType.valueOf(get("monster", "zombie").toUpperCase()); }
	public String getBossName() { return get("name", name); }
	public double getBossHealth() { return Double.parseDouble(get("health", 20)); }
	public void setAmountMultiplier(double amountMultiplier) { this.amountMultiplier = amountMultiplier; }

	/** How many monsters spawn: the configured amount times the multiplier; supply and upgrade waves bring none. */
	public int getAmount() {
		if (getType() == WaveType.SUPPLY || getType() == WaveType.UPGRADE) return 0;
		return (int) Math.round(Integer.parseInt(get("amount", 1)) * amountMultiplier);
	}

	public List<String> getAbilities() {
		List<String> aliases = new ArrayList<>();
		for (String alias : get("abilities", "").split(","))
			if (!alias.isBlank()) aliases.add(alias.trim().toLowerCase());
		return aliases;
	}
}
