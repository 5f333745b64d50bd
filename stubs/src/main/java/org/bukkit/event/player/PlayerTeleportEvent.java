/* Stand-in for the Bukkit API (not Minecraft): only the causes of a teleport, which teleport() takes. */
package org.bukkit.event.player;

public class PlayerTeleportEvent {
	public enum TeleportCause { PLUGIN }
}
