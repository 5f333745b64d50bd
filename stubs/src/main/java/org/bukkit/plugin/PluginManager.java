/*
 * Stand-in for the Bukkit API (not Minecraft): loads plugins with a class loader each that also finds
 * the classes of the other plugins, enables them in dependency order, and dispatches events to
 * @EventHandler methods by priority, passing cancelled events only to handlers that do not ignore them.
 */
package org.bukkit.plugin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {
	private final Server server;
	private final File pluginsFolder;
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
	private final List<PluginClassLoader> loaders = new ArrayList<>();
	private final List<Handler> handlers = new ArrayList<>();

	private record Handler(Plugin plugin, Listener listener, Method method, EventHandler info) {}

	public PluginManager(Server server, File pluginsFolder) {
		this.server = server;
		this.pluginsFolder = pluginsFolder;
	}

	public JavaPlugin loadPlugin(URL root) {
		PluginClassLoader loader = new PluginClassLoader(root);
		// A root without plugin.yml fails here with a NullPointerException, while Bukkit reports
		// an invalid description instead.
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			PluginDescriptionFile description = new PluginDescriptionFile(new Yaml().load(in));
			loaders.add(loader);
			JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
			plugin.init(server, description, new File(pluginsFolder, description.getName()), loader);
			plugins.put(description.getName(), plugin);
			return plugin;
		} catch (IOException | ReflectiveOperationException e) {
			throw new IllegalStateException("Could not load plugin from " + root, e);
		}
	}

	/** onLoad for every plugin, then onEnable, each after the plugins it depends on. */
	public void enablePlugins() {
		List<JavaPlugin> ordered = new ArrayList<>();
		while (ordered.size() < plugins.size()) {
			int before = ordered.size();
			for (JavaPlugin plugin : plugins.values()) {
				if (ordered.contains(plugin)) continue;
				List<String> needs = new ArrayList<>(plugin.getDescription().getDepend());
				needs.addAll(plugin.getDescription().getSoftDepend());
				// A depend naming a plugin that is not loaded is simply skipped here, while Bukkit
				// refuses to load a plugin whose hard dependency is missing.
				if (needs.stream().allMatch(name -> !plugins.containsKey(name) || ordered.contains(plugins.get(name))))
					ordered.add(plugin);
			}
			if (ordered.size() == before) // a dependency loop: the rest in load order
				plugins.values().stream().filter(plugin -> !ordered.contains(plugin)).forEach(ordered::add);
		}
		ordered.forEach(Plugin::onLoad);
		for (JavaPlugin plugin : ordered) {
			System.out.println("[Server] Enabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
			plugin.setEnabled(true);
			plugin.onEnable();
		}
	}

	public void disablePlugin(Plugin plugin) {
		if (!plugin.isEnabled()) return;
		System.out.println("[Server] Disabling " + plugin.getName());
		((JavaPlugin) plugin).setEnabled(false);
		plugin.onDisable();
		handlers.removeIf(handler -> handler.plugin() == plugin);
		Bukkit.getScheduler().cancelTasks(plugin);
	}

	public Plugin getPlugin(String name) { return plugins.get(name); }

	/** The default of a permission declared in a plugin.yml: true, false or op (the default when undeclared). */
	public String getPermissionDefault(String node) {
		for (JavaPlugin plugin : plugins.values()) {
			Map<String, Object> permission = plugin.getDescription().getPermissions().get(node);
			if (permission != null && permission.get("default") != null) return String.valueOf(permission.get("default"));
		}
		return "op";
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		// Only public methods are scanned, while Bukkit also registers a listener class's own
		// non-public @EventHandler methods.
		for (Method method : listener.getClass().getMethods()) {
			EventHandler info = method.getAnnotation(EventHandler.class);
			if (info != null && method.getParameterCount() == 1 && Event.class.isAssignableFrom(method.getParameterTypes()[0]))
				handlers.add(new Handler(plugin, listener, method, info));
		}
		handlers.sort(Comparator.comparing(handler -> handler.info().priority()));
	}

	public void callEvent(Event event) {
		for (Handler handler : new ArrayList<>(handlers)) {
			if (!handler.method().getParameterTypes()[0].isInstance(event) || !handler.plugin().isEnabled()) continue;
			if (handler.info().ignoreCancelled() && event.isCancelled()) continue;
			try {
				handler.method().invoke(handler.listener(), event);
			} catch (InvocationTargetException e) {
				System.out.println("[Server] Could not pass " + event.getEventName() + " to " + handler.plugin().getName());
				e.getCause().printStackTrace(System.out);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Finds a plugin's own classes first, then those of the other plugins, as a server's plugin loader does. */
	private class PluginClassLoader extends URLClassLoader {
		PluginClassLoader(URL root) {
			super(new URL[] { root }, Server.class.getClassLoader());
		}

		Class<?> own(String name) throws ClassNotFoundException {
			synchronized (getClassLoadingLock(name)) {
				Class<?> loaded = findLoadedClass(name);
				return loaded != null ? loaded : super.findClass(name);
			}
		}

		@Override
		protected Class<?> findClass(String name) throws ClassNotFoundException {
			try {
				return own(name);
			} catch (ClassNotFoundException e) {
				for (PluginClassLoader other : loaders) {
					if (other == this) continue;
					try { return other.own(name); } catch (ClassNotFoundException ignored) {}
				}
				throw e;
			}
		}
	}
}
