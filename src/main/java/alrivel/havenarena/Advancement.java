/*
 * Loads one advancement entry for an arena from the advancing config under arenas.<arena>.<entry>,
 * covering its wave numbers and the player and spectator spawn targets, each with a horizontal
 * offset. The config is read once in the constructor, and the getters return the stored values.
 * The offset variants return a location shifted by random amounts on x and z.
 */
package alrivel.havenarena;

import com.garbagemule.MobArena.framework.Arena;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

import alrivel.valorlessutils.types.Vector3;
import alrivel.valorlessutils.utils.Utils;

public class Advancement {
	private String arena;
	private String name;
	private List<Integer> waves = new ArrayList<>();

	private Vector3<Double> players;
	private double playersOffset;
	private Vector3<Double> spectators;
	private double spectatorsOffset;

	public Advancement(String arena, String entry) {
		this.arena = arena;
		name = entry;

		String path = String.format("arenas.%s.%s", arena, entry);

		// The wave value is read as a string so that either one number or a list such as "3, 5"
		// can be parsed.
		waves = parseWaves(Main.advancing.GetString(path + ".wave"));

		players = Main.advancing.GetVector3(path + ".spawnpoints.players.target");
		// The offset is read as a float and widened to double.
		playersOffset = Main.advancing.GetFloat(path + ".spawnpoints.players.offset");

		spectators = Main.advancing.GetVector3(path + ".spawnpoints.spectators.target");
		spectatorsOffset = Main.advancing.GetFloat(path + ".spawnpoints.spectators.offset");
	}

	public String getArena() {
		return arena;
	}

	public String getName() {
		return name;
	}

	public List<Integer> getWaves() {
		return waves;
	}

	public Vector3<Double> getPlayerSpawnpoint() {
		return players;
	}

	public Location getPlayerSpawnpointLocation(Arena arena) {
		return new Location(arena.getWorld(), players.x, players.y, players.z);
	}

	/**
	 * x and z each get a separate random shift between -offset and offset, so the spread covers a
	 * square. For example, target (10, 64, -5) with offset 2 gives x in 8..12, z in -7..-3, and y
	 * stays 64.
	 */
	public Location getPlayerSpawnpointLocationOffset(Arena arena) {
		return new Location(arena.getWorld(),
				players.x + Utils.RandomRange(-playersOffset, playersOffset),
				players.y,
				players.z + Utils.RandomRange(-playersOffset, playersOffset));
	}

	public double getPlayerSpawnpointOffset() {
		return playersOffset;
	}

	public Vector3<Double> getSpectatorSpawnpoint() {
		return spectators;
	}

	public Location getSpectatorSpawnpointLocation(Arena arena) {
		return new Location(arena.getWorld(), spectators.x, spectators.y, spectators.z);
	}

	public Location getSpectatorSpawnpointLocationOffset(Arena arena) {
		return new Location(arena.getWorld(),
				spectators.x + Utils.RandomRange(-spectatorsOffset, spectatorsOffset),
				spectators.y,
				spectators.z + Utils.RandomRange(-spectatorsOffset, spectatorsOffset));
	}

	public double getSpectatorSpawnpointOffset() {
		return spectatorsOffset;
	}

	// Accepts either a single wave number or a comma-separated list of them.
	private List<Integer> parseWaves(String wavesStr) {
		List<Integer> waves = new ArrayList<>();

		// A value of "3, 5" splits into "3" and " 5", which are trimmed and give [3, 5]. Any
		// non-numeric part throws NumberFormatException out of the constructor.
		if (wavesStr.contains(",")) {
			for (String part : wavesStr.split(","))
				waves.add(Integer.parseInt(part.trim()));
			return waves;
		}

		waves.add(Integer.parseInt(wavesStr));
		return waves;
	}
}
