/*
 * Installs bundled boss-ability class files into MobArena's abilities folder. GetAbilityFileNames
 * supplies the sorted list of ability names, and for each enabled one the caller passes the name
 * to Copy. Copy turns the name into a jar resource name and a destination path and hands both to
 * copyResourceFile. That helper streams the resource out of this plugin's jar into MobArena's data
 * folder, creating the folder as needed, and logs every outcome instead of throwing.
 */
package alrivel.havenarena;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;

import alrivel.valorlessutils.AlrivelUtils;

public class CustomAbilities {

	/**
	 * Copies a custom class to the abilties folder of MobArena.
	 * @param customClass Name of Class File without extension or pathing
	 */
	public static void Copy(String customClass) {
		// For a name like FireAura this reads the resource FireAura.class from the jar root and
		// writes it to abilities/FireAura.class under MobArena's data folder.
		copyResourceFile(String.format("%s.class", customClass), String.format("/abilities/%s.class", customClass));
	}
	
    private static void copyResourceFile(String resourcePath, String destinationPath) {
    	InputStream inputStream = Main.plugin.getResource(resourcePath);
    	// A missing resource is only logged, so one absent ability does not stop the copies that
    	// follow.
    	if (inputStream == null) {
    		AlrivelUtils.Log.Warning(Main.plugin, "Not Found: " + resourcePath);
    		return;
    	}
		
		// The path is built by string concatenation, so the leading slash in destinationPath
		// supplies the separator after the data folder path.
		Path filePath = new File(Bukkit.getPluginManager().getPlugin("MobArena").getDataFolder() + destinationPath).toPath();
		try {
			// Creates the abilities folder on first use, since the copy below fails if the parent
			// directory does not exist.
			Files.createDirectories(filePath.getParent());
			// REPLACE_EXISTING overwrites a previous copy, so each run installs the class file
			// currently bundled in the jar.
			Files.copy(inputStream, filePath, StandardCopyOption.REPLACE_EXISTING);
			AlrivelUtils.Log.Info(Main.plugin, "Success: " + destinationPath);
		} catch (IOException e) {
			AlrivelUtils.Log.Error(Main.plugin, "Failed: " + e.getMessage());
		} finally {
			// Closed in finally so the stream is released whether the copy succeeded or failed.
			try {
				inputStream.close();
			} catch (IOException ex) {
				AlrivelUtils.Log.Error(Main.plugin, "Failed to close resource stream: " + ex.getMessage());
			}
		}
    }
	
	
	/**
	 * Returns a new list on each call; each name must match both a .class resource in the jar and
	 * a boss-abilities.<name> key that Main reads.
	 */
	public static List<String> GetAbilityFileNames() {
		List<String> list = new ArrayList<String>();
        list.add("KnockupAll");
        list.add("KnockupNearby");
        list.add("KnockupRandom");
        list.add("KnockupTarget");
        list.add("ChainLightning");
        list.add("DisorientDistant");
        list.add("DisorientNearby");
        list.add("DisorientTarget");
        list.add("FetchAll");
        list.add("FetchDistant");
        list.add("FetchNearby");
        list.add("FetchTarget");
        list.add("FireAura");
        list.add("Flood");
        list.add("LightningAura");
        list.add("LivingBomb");
        list.add("ObsidianBomb");
        list.add("PullAll");
        list.add("PullDistant");
        list.add("PullNearby");
        list.add("PullTarget");
        list.add("RootTarget");
        list.add("ShootArrow");
        list.add("ShootFireball");
        list.add("ShufflePositions");
        list.add("WarpToPlayer");
        list.add("ShuffleHotbar");
        list.add("Minions");
        list.add("ArrowRain");
        list.add("BarrageAll");
        list.add("BarrageNearby");
        list.add("BarrageRandom");
        list.add("BarrageTarget");
        list.add("PotionRain");
        list.add("PotionRainLingering");
        list.add("MinionsSacrifice");
        list.add("MinionsExplode");
        list.add("PoisonAll");
        list.add("PoisonNearby");
        list.add("PoisonTarget");
        list.add("WitherAll");
        list.add("WitherNearby");
        list.add("WitherTarget");
        list.add("SlowAll");
        list.add("SlowNearby");
        list.add("SlowTarget");
        list.add("BlindAll");
        list.add("BlindNearby");
        list.add("BlindTarget");
        list.add("GravityShift");
        list.add("LeapTarget");
        list.add("LeapDistant");
        list.add("VampiricAura");
        list.add("RagingWinds");
        list.add("Illusions");
        list.add("HealingPrism");
        
        // Sorted in natural String order, for example ArrowRain before BarrageAll, so the
        // insertion order above has no effect on the result.
        Collections.sort(list);
        
        return list;
	}

}
