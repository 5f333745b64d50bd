/*
 * Spawns an invisible, invulnerable marker armor stand above the boss that heals the boss, and
 * optionally players, within range for a limited time. execute reloads every setting into static
 * fields and stores the boss, then spawnHealingEntity creates the stand and starts three repeating
 * tasks: healing every INTERVAL ticks, a particle puff every tick and an optional range circle
 * every 10 ticks. A delayed task cancels all three after DURATION ticks and kills the stand. The
 * tasks read the static settings live, so a later cast changes them for prisms still running.
 */
import com.garbagemule.MobArena.framework.Arena;
import com.garbagemule.MobArena.waves.MABoss;
import com.garbagemule.MobArena.waves.ability.Ability;
import com.garbagemule.MobArena.waves.ability.AbilityInfo;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.persistence.PersistentDataType;

import alrivel.havenarena.EventListener;
import alrivel.havenarena.Main;
import alrivel.havenarena.events.BossAbilityEvent;
import alrivel.valorlessutils.AlrivelUtils;
import alrivel.valorlessutils.utils.Utils;

@AbilityInfo(name = "Healing Prism", aliases = "healingprism")
public class HealingPrism implements Ability {

    private static int DURATION = 200; 
    private static int INTERVAL = 20; 
    private static int HEAL = 2;
    private static double RANGE = 6;
    private static boolean SHOW_RANGE = false;
    private static String NAME = "Healing Prism";
    private static int PARTICLES = 50;
    private static boolean PLAYERS = false;
	boolean alive = true;
    /**
     * Captured by the scheduled tasks through this instance, so a new execute on the same instance
     * redirects running tasks to the new boss.
     */
    LivingEntity boss;
    
    @Override
    public void execute(Arena arena, MABoss boss) {
        
        EventListener.HandleEvent(new BossAbilityEvent(arena, boss, this));

        HEAL = Main.abilities.GetInt("abilities.custom.healing-prism.heal");
        INTERVAL = Main.abilities.GetInt("abilities.custom.healing-prism.interval");
        DURATION = Main.abilities.GetInt("abilities.custom.healing-prism.duration");
        RANGE = Main.abilities.GetFloat("abilities.custom.healing-prism.range");
        SHOW_RANGE = Main.abilities.GetBool("abilities.custom.healing-prism.show-range");
        PARTICLES = Main.abilities.GetInt("abilities.custom.healing-prism.show-range-particles");
        NAME = Main.abilities.GetString("abilities.custom.healing-prism.name");
        PLAYERS = Main.abilities.GetBool("abilities.custom.healing-prism.players");

        alive = true;
        this.boss = boss.getEntity();

        // Spawn the healing entity above the boss
        spawnHealingEntity(arena);

    }

    public void spawnHealingEntity(Arena arena) {
        // Spawn a healing entity, such as an armor stand

        Location spawnLocation = boss.getLocation().add(0, 1.5, 0);

        ArmorStand healing = (ArmorStand) boss.getWorld().spawnEntity(spawnLocation, EntityType.ARMOR_STAND);
        AlrivelUtils.Tags.Set(Main.plugin, healing.getPersistentDataContainer(), "healing-prism", true, PersistentDataType.BOOLEAN);
        arena.getMonsterManager().addMonster(healing);

        healing.setInvulnerable(true);
        healing.setInvisible(true);
        healing.setSmall(true);
        healing.setMarker(true);
        healing.setGravity(false);
        healing.setCustomName(NAME);
        // The name tag shows only when NAME is non-empty.
        healing.setCustomNameVisible(!Utils.IsStringNullOrEmpty(NAME));

        // Healing logic and particle effect
        int heal = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.plugin, new Runnable() {
            @Override
            public void run() {
            	// First run after INTERVAL ticks, then every INTERVAL ticks: with INTERVAL 20 and
            	// DURATION 200 about ten pulses occur. Once the boss is dead the stand is killed
            	// instead, though the task keeps being called until cancelled.
            	if (boss.getHealth() == 0) {
            		healing.setCustomName(null);
            		healing.setHealth(0);
            		return;
                }

                // Distance is measured to the stand, which does not follow the boss, so healing
                // happens only while the boss stays near where the prism appeared.
                if (inRange(boss.getLocation(), healing.getLocation())) {
                    // Apply healing to the boss
                    double health = Utils.Clamp(boss.getHealth() + HEAL, 0.0, boss.getMaxHealth());
                    boss.setHealth(health);
                    spawnHealingParticles(boss.getLocation());
                }
                
                if (PLAYERS == true) {
                	for(Player player : arena.getPlayersInArena()) {
                		if (inRange(player.getLocation(), healing.getLocation())) {
                			// Apply healing to the player
                            double health = Utils.Clamp(player.getHealth() + HEAL, 0.0, player.getMaxHealth());
                            player.setHealth(health);
                            spawnHealingParticles(player.getLocation());
                		}
                	}
                }
                // The stand gets a heart burst on every pulse, even when nothing was in range.
                spawnHealingParticles(healing.getLocation());
            }
        }, INTERVAL, INTERVAL);

        int particle = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.plugin, new Runnable() {
            @Override
            public void run() {
            	if (boss.getHealth() == 0) {
            		healing.setCustomName(null);
            		healing.setHealth(0);
            		return;
                }
                
                // Spawn particles around the healing entity
                spawnEntityParticles(healing.getLocation());
            }
        }, 0, 1);

        int showrange = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.plugin, new Runnable() {
            @Override
            public void run() {
            	// The SHOW_RANGE check sits inside the task, so the task still runs every 10 ticks
            	// when disabled, and then skips the dead-boss cleanup as well.
            	if (SHOW_RANGE) {
	            	if (boss.getHealth() == 0) {
	            		healing.setCustomName(null);
	            		healing.setHealth(0);
	            		return;
	                }
	                
		            // Draw the healing range as a particle circle
		            spawnRangeParticles(healing.getLocation(), PARTICLES);
            	}
            }
        }, 0, 10);

        // Schedule a task to remove the healing entity after the specified duration
        Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Main.plugin, new Runnable() {
        	public void run() {
                // The saved task IDs let the removal stop all three loops before the stand is
                // unnamed and killed.
                Bukkit.getServer().getScheduler().cancelTask(heal);
                Bukkit.getServer().getScheduler().cancelTask(particle);
                Bukkit.getServer().getScheduler().cancelTask(showrange);
            	
            	if (healing != null) {
            		healing.setCustomName(null);
            		healing.setHealth(0);
            	}
            }
        }, DURATION);

    }

    /**
     * Scatters ten hearts on a ring of radius 0.5 at random heights between a quarter block below
     * and a quarter block above the point.
     */
    private void spawnHealingParticles(Location location) {
        // Customize the particles as per your preference
        double radius = 0.5;
        int count = 10;
        for (int i = 0; i < count; i++) {
            double angle = Math.random() * Math.PI * 2;
            double yOffset = Math.random() * radius - radius / 2;
            double xOffset = Math.cos(angle) * radius;
            double zOffset = Math.sin(angle) * radius;
            location.getWorld().spawnParticle(Particle.HEART, location.add(xOffset, yOffset, zOffset), 0);
            // Location.add changes the object it is called on, so undoing the offset keeps each
            // heart centred on the same point and leaves the caller's location as it was.
            location.subtract(xOffset, yOffset, zOffset); // Reset location to the original
        }
    }
    
    private void spawnEntityParticles(Location location) {
        // Customize the particles as per your preference
       location.getWorld().spawnParticle(Particle.END_ROD, location, 5, 0.005, 0.005, 0.005, 0.005);
    }
    
    private void spawnRangeParticles(Location center, int particleCount) {
        // Points are evenly spaced at the stand's height on a circle of radius RANGE: 50 particles
        // gives steps of 7.2 degrees, and a count of 0 draws nothing.
        double increment = (2 * Math.PI) / particleCount;

        for (int i = 0; i < particleCount; i++) {
            double angle = i * increment;
            double x = center.getX() + RANGE * Math.cos(angle);
            double z = center.getZ() + RANGE * Math.sin(angle);

            Location particleLocation = new Location(center.getWorld(), x, center.getY(), z);

            center.getWorld().spawnParticle(Particle.END_ROD, particleLocation, 1, 0.005, 0.005, 0.005, 0.005);
        }
    }

    private boolean inRange(Location entity, Location heal) {
        // Inclusive: a distance exactly equal to RANGE still counts.
        return heal.distance(entity) <= RANGE;
    }
    
    
}
