/*
 * Makes the boss leap toward a randomly chosen player that AbilityUtils.getDistantPlayers returns
 * for a configured radius. execute fires the BossAbilityEvent, reloads angle, force and radius,
 * picks a player by index and hands both entities to LeapToTarget, which turns the horizontal
 * distance into a launch velocity.
 */
import com.garbagemule.MobArena.framework.Arena;
import com.garbagemule.MobArena.waves.MABoss;
import com.garbagemule.MobArena.waves.ability.Ability;
import com.garbagemule.MobArena.waves.ability.AbilityInfo;
import com.garbagemule.MobArena.waves.ability.AbilityUtils;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.util.Vector;

import alrivel.havenarena.EventListener;
import alrivel.havenarena.Main;
import alrivel.havenarena.events.BossAbilityEvent;

@AbilityInfo(name = "Leap Distant", aliases = "leapdistant")
public class LeapDistant implements Ability {

    private static double ANGLE = 25;
    private static double FORCE = 1.9;
    private static int RADIUS = 8;
    private static final double GRAVITY = 0.08;

    @Override
    public void execute(Arena arena, MABoss boss) {
        
        EventListener.HandleEvent(new BossAbilityEvent(arena, boss, this));

        ANGLE = Main.abilities.GetFloat("abilities.custom.leap-distant.angle");
        FORCE = Main.abilities.GetFloat("abilities.custom.leap-distant.force");
        RADIUS = Main.abilities.GetInt("abilities.custom.leap-distant.radius");
        
        // A cast goes ahead whenever at least one distant player is found.
        Integer lastIndex = AbilityUtils.getDistantPlayers(arena, boss.getEntity(), RADIUS).size()-1;
        if (lastIndex < 0) return;
        
        // RandomRange is inclusive at both ends, so any index from 0 to the last can be chosen.
        Integer i = RandomRange(0, lastIndex);
        LivingEntity target = AbilityUtils.getDistantPlayers(arena, boss.getEntity(), RADIUS).get(i);
        if (target == null) return;
        
        LeapToTarget(boss.getEntity(), target);
    }

    public static Integer RandomRange(Integer min, Integer max) {
        Random rand = new Random();
        // Adding 1 to the span makes max reachable: RandomRange(0, 2) returns 0, 1 or 2.
        return rand.nextInt((max - min) + 1) + min;
    }

    public static void LeapToTarget(Entity leapingEntity, Entity targetEntity) {
        Location startLoc = leapingEntity.getLocation();
        Location targetLoc = targetEntity.getLocation(); // Target's location

        // Calculate the horizontal distance
        double deltaX = targetLoc.getX() - startLoc.getX();
        double deltaZ = targetLoc.getZ() - startLoc.getZ();
        double horizontalDistance = Math.sqrt(deltaX * deltaX + deltaZ * deltaZ);

        // Calculate the ideal initial velocity
        double angleRadians = Math.toRadians(ANGLE);
        // The denominator reduces to sin(2θ), giving the projectile-range formula v = sqrt(d·g /
        // sin 2θ). With angle 25 and a 10 block gap, sin 50° is about 0.766 and v is about
        // sqrt(0.8 / 0.766), roughly 1.02.
        double initialVelocity = Math.sqrt(horizontalDistance * GRAVITY / (Math.cos(angleRadians) * (Math.sin(angleRadians) + Math.cos(angleRadians) * Math.tan(angleRadians))));

        // Split the initial velocity into horizontal and vertical components
        double horizontalVelocity = initialVelocity * Math.cos(angleRadians);
        // At 25 degrees that splits into about 0.93 horizontal and 0.43 vertical before FORCE
        // scales both; a force of 2 yields roughly 1.85 and 0.86.
        double verticalVelocity = initialVelocity * Math.sin(angleRadians);

        // Calculate the direction vector from the leaping entity to the target
        Vector direction = new Vector(deltaX, 0, deltaZ).normalize();

        // Apply the horizontal and vertical velocities
        Vector velocity = direction.multiply(horizontalVelocity);
        velocity.setY(verticalVelocity);

        // Set the leaping entity's velocity
        leapingEntity.setVelocity(velocity.multiply(FORCE));
    }
}
