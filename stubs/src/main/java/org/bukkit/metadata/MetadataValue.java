/* Stand-in for the Bukkit API (not Minecraft): a value a plugin attached to an entity for the running server. */
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public interface MetadataValue {
	Plugin getOwningPlugin();
}
