package alrivel.havenarena.utils;

import org.bukkit.Bukkit;

public class Server {
	public enum Version {
		NULL, v1_17, v1_18, v1_19, v1_20, v1_21
	}

	/**
	 * Reads the Minecraft version of the running server, such as 1.20 from "1.20.4-R0.1-SNAPSHOT".
	 * @return the version, NULL when it is none of the known ones
	 */
	public static Version ResolveVersion() {
		String[] parts = Bukkit.getBukkitVersion().split("-")[0].split("[.]");
		try {
			return Version.valueOf(String.format("v%s_%s", parts[0], parts[1]));
		} catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
			return Version.NULL;
		}
	}
}
