/* Stand-in for MobArena: the kinds of waves. */
package com.garbagemule.MobArena.waves.enums;

public enum WaveType {
	DEFAULT, SPECIAL, SWARM, SUPPLY, UPGRADE, BOSS
}
