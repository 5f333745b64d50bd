/*
 * Spawns copies of the boss in a ring around it for a set time. execute reads duration and clone
 * count from the abilities config; createCloneAbility spawns each copy at a point from
 * calculateSpawnPoints, copies health, name and potion effects onto it, registers it as an arena
 * monster, and schedules one delayed task that kills every copy but leaves the boss alive.
 */
import com.garbagemule.MobArena.framework.Arena;
import com.garbagemule.MobArena.waves.MABoss;
import com.garbagemule.MobArena.waves.ability.Ability;
import com.garbagemule.MobArena.waves.ability.AbilityInfo;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.LivingEntity;
import org.bukkit.scheduler.BukkitRunnable;

import alrivel.havenarena.EventListener;
import alrivel.havenarena.Main;
import alrivel.havenarena.events.BossAbilityEvent;
import alrivel.valorlessutils.utils.Utils;

@AbilityInfo(name = "Illusions", aliases = {"illusions"})
public class Illusions implements Ability {

    private static int DURATION = 140;
    private static int CLONES = 3;
    public void execute(Arena arena, MABoss boss) {
        EventListener.HandleEvent(new BossAbilityEvent(arena, boss, this));
        
        DURATION = Main.abilities.GetInt("abilities.custom.illusions.duration");
        CLONES = Main.abilities.GetInt("abilities.custom.illusions.clones");
        
        createCloneAbility(arena, boss.getEntity(), CLONES, DURATION);
    }

    public void createCloneAbility(Arena arena, LivingEntity boss, int numClones, double duration) {
        List<LivingEntity> clones = new ArrayList<>();
        // The boss goes in the list too, which is why the cleanup loop skips it by identity.
        clones.add(boss);
        for (Location sp : calculateSpawnPoints(boss.getLocation(), numClones, 2)) {
            LivingEntity clone = (LivingEntity) boss.getWorld().spawnEntity(sp, boss.getType());

            clone.setMaxHealth(boss.getMaxHealth());
            // Max health is set before health so the copied health fits within the new maximum.
            clone.setHealth(boss.getHealth());

            clone.setCustomName(boss.getCustomName());
            clone.setCustomNameVisible(true);

            clone.addPotionEffects(boss.getActivePotionEffects());
            // Yaw and pitch are both random between 0 and 360 degrees, so the copies face
            // different ways.
            clone.setRotation((float)Utils.RandomRange(0.0, 360.0), (float)Utils.RandomRange(0.0, 360.0));
            clones.add(clone);
            arena.getMonsterManager().addMonster(clone);
        }

        // Runs once, duration ticks after the spawns, with the double truncated to a whole tick
        // count; 140 ticks is seven seconds.
        new BukkitRunnable() {
            @Override
            public void run() {
                for (LivingEntity clone : clones) {
                    if (clone == boss) continue;
                    clone.setCustomName(null);
                    clone.setHealth(0);
                }
            }
        }.runTaskLater(Main.plugin, (long) duration);
    }

    public static List<Location> calculateSpawnPoints(Location bossLocation, int numMinions, double radius) {
        List<Location> spawnPoints = new ArrayList<>();

        // Points are spread evenly: 3 clones give steps of 120 degrees, so with radius 2 the first
        // sits 2 blocks along +X from the boss and the others follow round the circle.
        double angleIncrement = 2 * Math.PI / numMinions;

        for (int i = 0; i < numMinions; i++) {
            double angle = i * angleIncrement;

            double x = bossLocation.getX() + radius * Math.cos(angle);
            double z = bossLocation.getZ() + radius * Math.sin(angle);
            double y = bossLocation.getY(); // You may adjust this based on your terrain

            Location spawnLocation = new Location(bossLocation.getWorld(), x, y, z);
            
            if (!isLocationSafe(spawnLocation)) {
                // A point inside a solid block falls back to the boss's own location, so that
                // clone appears on top of the boss.
                spawnLocation = bossLocation;
            }

            spawnPoints.add(spawnLocation);
        }

        return spawnPoints;
    }

    private static boolean isLocationSafe(Location location) {
        Block block = location.getBlock();
        return !block.getType().isSolid();
    }
}
