package alrivel.havenarena.hooks;

import org.bukkit.Bukkit;

import alrivel.havenarena.Main;
import alrivel.havenarena.utils.Placeholders;
import alrivel.valorlessutils.AlrivelUtils;

public class PlaceholderAPIHook {

	private static boolean hooked = false;

	/**
	 * Registers the placeholders when PlaceholderAPI is installed; without it there is nothing to do.
	 */
	public static void Hook() {
		hooked = Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null;
		if (!hooked) return;
		new Placeholders.Expansion().register();
		AlrivelUtils.Log.Info(Main.plugin, "Hooked into PlaceholderAPI.");
	}

	public static boolean isHooked() {
		return hooked;
	}
}
