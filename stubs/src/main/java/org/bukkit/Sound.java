/* Stand-in for the Bukkit API (not Minecraft): sound names a player can be played. */
package org.bukkit;

public enum Sound {
	BLOCK_NOTE_BLOCK_BELL
}
