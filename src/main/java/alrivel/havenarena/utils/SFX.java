package alrivel.havenarena.utils;

import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class SFX {
	/**
	 * Plays a sound to one player where they stand.
	 * @param sound Name of the sound, as in lang.yml (BLOCK_NOTE_BLOCK_BELL)
	 */
	public static void Play(String sound, float volume, float pitch, Player player) {
		player.playSound(player.getLocation(), Sound.valueOf(sound), volume, pitch);
	}
}
