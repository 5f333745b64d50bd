/* Stand-in for the Bukkit API (not Minecraft): a metadata value that does not change; only its owner is read. */
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class FixedMetadataValue implements MetadataValue {
	private final Plugin owner;

	public FixedMetadataValue(Plugin owner, Object value) {
		this.owner = owner;
	}

	@Override public Plugin getOwningPlugin() { return owner; }
}
