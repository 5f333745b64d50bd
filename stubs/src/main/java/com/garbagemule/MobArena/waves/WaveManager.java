/* Stand-in for MobArena: the waves of an arena, the single wave set for a number or else one zombie, up to the final wave. */
package com.garbagemule.MobArena.waves;

import java.util.HashMap;
import java.util.Map;

public class WaveManager {
	private final Map<String, Map<String, Object>> singles;
	private final int finalWave;

	public WaveManager(Map<String, Map<String, Object>> singles, int finalWave) {
		this.singles = singles;
		this.finalWave = finalWave;
	}

	public int getFinalWave() { return finalWave; }

	public Wave getWave(int number) {
		for (Map.Entry<String, Map<String, Object>> single : singles.entrySet())
			if (String.valueOf(single.getValue().get("wave")).equals(String.valueOf(number)))
				return new Wave(single.getKey(), single.getValue());
		return new Wave("recurrent", new HashMap<>());
	}
}
