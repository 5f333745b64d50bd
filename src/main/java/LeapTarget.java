/*
 * Makes the boss leap toward the entity that AbilityUtils.getTarget returns for it, using a
 * ballistic launch calculation. Angle and force are reread from the abilities config on every cast
 * after the BossAbilityEvent fires, and LeapToTarget reads those static values.
 */
import com.garbagemule.MobArena.framework.Arena;
import com.garbagemule.MobArena.waves.MABoss;
import com.garbagemule.MobArena.waves.ability.Ability;
import com.garbagemule.MobArena.waves.ability.AbilityInfo;
import com.garbagemule.MobArena.waves.ability.AbilityUtils;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.util.Vector;

import alrivel.havenarena.EventListener;
import alrivel.havenarena.Main;
import alrivel.havenarena.events.BossAbilityEvent;

@AbilityInfo(name = "Leap Target", aliases = "leaptarget")
public class LeapTarget implements Ability {

    private static double ANGLE = 25;
    private static double FORCE = 1.9;
    
    private static final double GRAVITY = 0.08;

    @Override
    public void execute(Arena arena, MABoss boss) {
        
        EventListener.HandleEvent(new BossAbilityEvent(arena, boss, this));

        ANGLE = Main.abilities.GetFloat("abilities.custom.leap-target.angle");
        FORCE = Main.abilities.GetFloat("abilities.custom.leap-target.force");
        
        LivingEntity target = AbilityUtils.getTarget(arena, boss.getEntity(), false);
        // Without a target the boss stays put.
        if (target == null)
            return;
        
        LeapToTarget(boss.getEntity(), target);
    }

    public static void LeapToTarget(Entity leapingEntity, Entity targetEntity) {
        Location startLoc = leapingEntity.getLocation();
        Location targetLoc = targetEntity.getLocation(); // Target's location

        // Calculate the horizontal distance
        double deltaX = targetLoc.getX() - startLoc.getX();
        double deltaZ = targetLoc.getZ() - startLoc.getZ();
        // Only horizontal distance counts; a target standing higher or lower gets the same launch
        // as one level with the boss.
        double horizontalDistance = Math.sqrt(deltaX * deltaX + deltaZ * deltaZ);

        // Calculate the ideal initial velocity
        double angleRadians = Math.toRadians(ANGLE);
        // cos θ·(sin θ + cos θ·tan θ) equals 2·sin θ·cos θ = sin 2θ, so this is sqrt(d·g / sin
        // 2θ); at 45 degrees over 8 blocks that is sqrt(0.64) = 0.8.
        double initialVelocity = Math.sqrt(horizontalDistance * GRAVITY / (Math.cos(angleRadians) * (Math.sin(angleRadians) + Math.cos(angleRadians) * Math.tan(angleRadians))));

        // Split the initial velocity into horizontal and vertical components
        double horizontalVelocity = initialVelocity * Math.cos(angleRadians);
        double verticalVelocity = initialVelocity * Math.sin(angleRadians);

        // Calculate the direction vector from the leaping entity to the target
        Vector direction = new Vector(deltaX, 0, deltaZ).normalize();

        // Apply the horizontal and vertical velocities
        Vector velocity = direction.multiply(horizontalVelocity);
        // Y is overwritten with the vertical part after the horizontal scaling, then FORCE scales
        // all three components when the velocity is set.
        velocity.setY(verticalVelocity);

        // Set the leaping entity's velocity
        leapingEntity.setVelocity(velocity.multiply(FORCE));
    }
}
