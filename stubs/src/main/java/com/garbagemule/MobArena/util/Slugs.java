/* Stand-in for MobArena: the lower-case, dashed form of a name that classes are kept under. */
package com.garbagemule.MobArena.util;

public class Slugs {
	public static String create(String name) {
		return name.trim().toLowerCase().replaceAll("[\\s_]+", "-");
	}
}
