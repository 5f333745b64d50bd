/* Stand-in for the AlrivelUtils library: small helpers. */
package alrivel.valorlessutils.utils;

import java.util.concurrent.ThreadLocalRandom;

public class Utils {
	public static int Clamp(int value, int min, int max) { return Math.max(min, Math.min(max, value)); }

	public static double Clamp(double value, double min, double max) { return Math.max(min, Math.min(max, value)); }

	/** A random number from min to max; equal bounds give that number. */
	public static double RandomRange(double min, double max) {
		return min >= max ? min : ThreadLocalRandom.current().nextDouble(min, max);
	}

	public static boolean IsStringNullOrEmpty(String text) { return text == null || text.isEmpty(); }
}
