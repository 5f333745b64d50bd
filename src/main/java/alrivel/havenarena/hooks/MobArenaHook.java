/*
 * Locates MobArena once in Hook and keeps it in a static field the other methods read. If the
 * plugin is absent or of another type, the field stays null, an error is logged and isHooked
 * reports false.
 */
package alrivel.havenarena.hooks;

import com.garbagemule.MobArena.MobArena;
import com.garbagemule.MobArena.framework.ArenaMaster;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

import alrivel.havenarena.Main;
import alrivel.valorlessutils.AlrivelUtils;
import alrivel.valorlessutils.config.Config;

public class MobArenaHook {

	private static MobArena mobArena;

	public static void Hook() {
		Plugin plugin = Bukkit.getPluginManager().getPlugin("MobArena");
		mobArena = plugin instanceof MobArena ? (MobArena) plugin : null;
		if (mobArena == null) {
			AlrivelUtils.Log.Error(Main.plugin, "MobArena was not found, HavenArena cannot run without it.");
			return;
		}
		AlrivelUtils.Log.Info(Main.plugin, "Hooked into MobArena.");
	}

	public static boolean isHooked() {
		return mobArena != null;
	}

	/**
	 * MobArena's own config.yml, read from disk as it is now.
	 */
	public static Config getConfig() {
		return new Config(mobArena, "config.yml");
	}

	public static ArenaMaster getArenaMaster() {
		// Needs a Hook that found MobArena; with mobArena null this throws NullPointerException.
		return mobArena.getArenaMaster();
	}
}
