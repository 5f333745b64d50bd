/* Stand-in for the Bukkit API (not Minecraft): typed values kept on an entity under namespaced keys ("plugin:key"). */
package org.bukkit.persistence;

import java.util.HashMap;
import java.util.Map;

public class PersistentDataContainer {
	private final Map<String, Object> values = new HashMap<>();

	public <T> void set(String key, PersistentDataType<T> type, T value) { values.put(key, value); }

	public boolean has(String key, PersistentDataType<?> type) { return type.getType().isInstance(values.get(key)); }
}
