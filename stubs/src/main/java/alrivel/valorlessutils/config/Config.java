/*
 * Stand-in for the AlrivelUtils library: a YAML file in a plugin's data folder, read with SnakeYAML.
 * A missing file is first copied from the plugin jar's resource of that name, when it has one.
 * Keys are dotted paths. Validate() writes every validation entry that is missing, then saves.
 */
package alrivel.valorlessutils.config;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

import alrivel.valorlessutils.types.Vector3;

public class Config {
	/** The configs in use, by "plugin/file", which Log.Debug reads the debug switch from. */
	public static final Map<String, Config> Loaded = new HashMap<>();

	private final File file;
	private final Map<String, Object> validation = new LinkedHashMap<>();
	private Map<String, Object> data;

	public Config(JavaPlugin plugin, String name) {
		file = new File(plugin.getDataFolder(), name);
		if (!file.exists()) {
			try (InputStream resource = plugin.getResource(name)) {
				if (resource != null) {
					file.getParentFile().mkdirs();
					Files.copy(resource, file.toPath());
				}
			} catch (IOException e) {
				throw new IllegalStateException("Could not write " + file, e);
			}
		}
		Reload();
		Loaded.put(plugin.getName() + "/" + name, this);
	}

	/** Reads the file again from disk. */
	public void Reload() {
		data = null;
		if (file.exists()) {
			try (Reader reader = new FileReader(file)) {
				data = new Yaml().load(reader);
			} catch (IOException e) {
				throw new IllegalStateException("Could not read " + file, e);
			}
		}
		if (data == null) data = new LinkedHashMap<>();
	}

	public void AddValidationEntry(String key, Object value) { validation.put(key, value); }

	public void Validate() {
		validation.forEach((key, value) -> { if (!HasKey(key)) Set(key, value); });
		Save();
	}

	public void Save() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer writer = new FileWriter(file)) {
			new Yaml(options).dump(data, writer);
		} catch (IOException e) {
			throw new IllegalStateException("Could not write " + file, e);
		}
	}

	@SuppressWarnings("unchecked")
	public Object Get(String key) {
		Object node = data;
		for (String part : key.split("\\.")) {
			if (!(node instanceof Map)) return null;
			node = ((Map<String, Object>) node).get(part);
		}
		return node;
	}

	@SuppressWarnings("unchecked")
	public void Set(String key, Object value) {
		String[] parts = key.split("\\.");
		Map<String, Object> node = data;
		for (int i = 0; i < parts.length - 1; i++) {
			if (!(node.get(parts[i]) instanceof Map)) node.put(parts[i], new LinkedHashMap<String, Object>());
			node = (Map<String, Object>) node.get(parts[i]);
		}
		node.put(parts[parts.length - 1], value);
	}

	public boolean HasKey(String key) { return Get(key) != null; }

	public String GetString(String key) {
		Object value = Get(key);
		return value == null ? null : String.valueOf(value);
	}

	public boolean GetBool(String key) { return Boolean.parseBoolean(GetString(key)); }

	public int GetInt(String key) {
		Object value = Get(key);
		return value instanceof Number number ? number.intValue() : value == null ? 0 : (int) Double.parseDouble(value.toString());
	}

	public double GetFloat(String key) {
		Object value = Get(key);
		return value instanceof Number number ? number.doubleValue() : value == null ? 0 : Double.parseDouble(value.toString());
	}

	public Material GetMaterial(String key) { return Material.matchMaterial(GetString(key)); }

	/** A vector kept as a section with x, y and z. */
	public Vector3<Double> GetVector3(String key) {
		return new Vector3<>(GetFloat(key + ".x"), GetFloat(key + ".y"), GetFloat(key + ".z"));
	}

	/** The keys directly under a section, empty when there is none. */
	@SuppressWarnings("unchecked")
	public Set<String> GetKeys(String key) {
		Object section = Get(key);
		return section instanceof Map ? new LinkedHashSet<>(((Map<String, Object>) section).keySet()) : new LinkedHashSet<>();
	}
}
