/* Stand-in for the Bukkit API (not Minecraft): the type of a value kept in a PersistentDataContainer. */
package org.bukkit.persistence;

public final class PersistentDataType<T> {
	public static final PersistentDataType<Boolean> BOOLEAN = new PersistentDataType<>(Boolean.class);

	private final Class<T> type;

	private PersistentDataType(Class<T> type) {
		this.type = type;
	}

	public Class<T> getType() { return type; }
}
