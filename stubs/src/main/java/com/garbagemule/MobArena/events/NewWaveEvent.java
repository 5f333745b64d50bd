/* Stand-in for MobArena: a wave begins, before its monsters spawn; a number past the final wave ends the arena. */
package com.garbagemule.MobArena.events;

import com.garbagemule.MobArena.framework.Arena;
import com.garbagemule.MobArena.waves.Wave;

public class NewWaveEvent extends ArenaEvent {
	private final Wave wave;
	private final int waveNumber;

	public NewWaveEvent(Arena arena, Wave wave, int waveNumber) {
		super(arena, null);
		this.wave = wave;
		this.waveNumber = waveNumber;
	}

	public Wave getWave() { return wave; }
	public int getWaveNumber() { return waveNumber; }
}
