/*
 * Stand-in for MobArena: the custom abilities. loadCustomAbilities loads the class of each .class
 * file in the abilities folder, by its name, through a loader over that folder whose parent is
 * MobArena's plugin class loader, and registers it under every alias of its AbilityInfo. The parent
 * is asked first: it also finds the classes of the other plugins, so a class whose plugin jar holds
 * it comes from there together with the nested classes it uses, which are not copied.
 */
package com.garbagemule.MobArena.waves.ability;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class AbilityManager {
	private static final Map<String, Class<? extends Ability>> abilities = new HashMap<>();

	public static void loadCustomAbilities(File dataFolder) {
		File folder = new File(dataFolder, "abilities");
		File[] files = folder.listFiles((dir, name) -> name.endsWith(".class"));
		if (files == null) return;
		ClassLoader parent = ((JavaPlugin) Bukkit.getPluginManager().getPlugin("MobArena")).getClassLoader();
		try {
			URLClassLoader loader = new URLClassLoader(new URL[] { folder.toURI().toURL() }, parent);
			for (File file : files) {
				Class<?> loaded = loader.loadClass(file.getName().replace(".class", ""));
				AbilityInfo info = loaded.getAnnotation(AbilityInfo.class);
				if (info == null || !Ability.class.isAssignableFrom(loaded)) continue;
				for (String alias : info.aliases()) abilities.put(alias.toLowerCase(), loaded.asSubclass(Ability.class));
				System.out.println("[MobArena] Loaded custom ability: " + info.name());
			}
		} catch (Exception | LinkageError e) {
			System.out.println("[MobArena] Could not load the custom abilities: " + e);
		}
	}

	/** A new instance of the ability with this alias, or null. */
	public static Ability getAbility(String alias) {
		try {
			return abilities.containsKey(alias) ? abilities.get(alias).getDeclaredConstructor().newInstance() : null;
		} catch (ReflectiveOperationException e) {
			return null;
		}
	}
}
