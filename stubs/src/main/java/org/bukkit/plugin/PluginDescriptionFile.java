/* Stand-in for the Bukkit API (not Minecraft): a plugin's plugin.yml (name, version, main, depend, softdepend, commands, permissions). */
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PluginDescriptionFile {
	private final Map<String, Object> yaml;

	public PluginDescriptionFile(Map<String, Object> yaml) {
		this.yaml = yaml;
	}

	/**
	 * A missing key gives the text "null" here, while Bukkit rejects a plugin.yml that lacks name,
	 * version or main.
	 */
	public String getName() { return String.valueOf(yaml.get("name")); }
	public String getVersion() { return String.valueOf(yaml.get("version")); }
	public String getMain() { return String.valueOf(yaml.get("main")); }
	public List<String> getDepend() { return list("depend"); }
	public List<String> getSoftDepend() { return list("softdepend"); }
	public Map<String, Map<String, Object>> getCommands() { return map("commands"); }
	public Map<String, Map<String, Object>> getPermissions() { return map("permissions"); }

	@SuppressWarnings("unchecked")
	private List<String> list(String key) {
		return yaml.get(key) == null ? new ArrayList<>() : (List<String>) yaml.get(key);
	}

	@SuppressWarnings("unchecked")
	private Map<String, Map<String, Object>> map(String key) {
		return yaml.get(key) == null ? new LinkedHashMap<>() : (Map<String, Map<String, Object>>) yaml.get(key);
	}
}
