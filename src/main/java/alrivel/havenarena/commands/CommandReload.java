/*
 * Handles /ha reload: re-reads each config the plugin keeps, validates them, and rebuilds the
 * advancements before confirming to the sender.
 */
package alrivel.havenarena.commands;

import java.util.ArrayList;

import alrivel.havenarena.Advancements;
import alrivel.havenarena.ConfigValidation;
import alrivel.havenarena.Lang;
import alrivel.havenarena.Main;
import alrivel.havenarena.utils.Placeholders;
import alrivel.valorlessutils.AlrivelUtils;

public class CommandReload {

	/**
	 * Reads the config files and the advancements again from disk.
	 */
	public static boolean Run(HACommand command) {
		AlrivelUtils.Log.Debug(Main.plugin, "Reloading configs");
		Main.config.Reload();
		Main.lang.Reload();
		Main.abilities.Reload();
		Main.advancing.Reload();
		Placeholders.config.Reload();
		// Runs after every reload, and LoadAdvancements follows Main.advancing.Reload, so it reads
		// the new file.
		ConfigValidation.Validate();
		Advancements.LoadAdvancements();

		command.sender.sendMessage(Lang.Parse(Lang.Get("prefix") + "&aReloaded.", new ArrayList<>()));
		return true;
	}
}
