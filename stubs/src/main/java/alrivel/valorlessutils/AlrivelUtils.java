/*
 * Stand-in for the AlrivelUtils library plugin: its logging (Debug only when the calling plugin's
 * config.yml has debug: true) and its tags over an entity's persistent data.
 */
package alrivel.valorlessutils;

import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;

import alrivel.valorlessutils.config.Config;

public class AlrivelUtils extends JavaPlugin {

	public static class Log {
		private static void Print(JavaPlugin plugin, String level, String message) {
			System.out.println("[" + plugin.getName() + "] " + level + message);
		}

		public static void Info(JavaPlugin plugin, String message) { Print(plugin, "", message); }
		public static void Warning(JavaPlugin plugin, String message) { Print(plugin, "WARNING: ", message); }
		public static void Error(JavaPlugin plugin, String message) { Print(plugin, "ERROR: ", message); }

		public static void Debug(JavaPlugin plugin, String message) {
			Config config = Config.Loaded.get(plugin.getName() + "/config.yml");
			if (config != null && config.GetBool("debug")) Print(plugin, "DEBUG: ", message);
		}
	}

	public static class Tags {
		private static String Key(JavaPlugin plugin, String key) {
			return plugin.getName().toLowerCase() + ":" + key;
		}

		public static boolean Has(JavaPlugin plugin, PersistentDataContainer container, String key, PersistentDataType<?> type) {
			return container.has(Key(plugin, key), type);
		}

		public static <T> void Set(JavaPlugin plugin, PersistentDataContainer container, String key, T value, PersistentDataType<T> type) {
			container.set(Key(plugin, key), type, value);
		}
	}
}
