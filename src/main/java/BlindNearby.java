/*
 * Blinds only the players within a configured radius of the boss: fire the BossAbilityEvent,
 * reread level, duration and radius from the abilities config, then add one blindness effect to
 * each player found.
 */
import com.garbagemule.MobArena.framework.Arena;
import com.garbagemule.MobArena.waves.MABoss;
import com.garbagemule.MobArena.waves.ability.Ability;
import com.garbagemule.MobArena.waves.ability.AbilityInfo;
import com.garbagemule.MobArena.waves.ability.AbilityUtils;

import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import alrivel.havenarena.EventListener;
import alrivel.havenarena.Main;
import alrivel.havenarena.events.BossAbilityEvent;

@AbilityInfo(name = "Blind Nearby", aliases = "blindnearby")
public class BlindNearby implements Ability {

    /**
     * These static fields are shared by every instance and arena, and each cast overwrites them
     * before use, so the initial values only matter until the first config read.
     */
    private static int LEVEL = 1;
    private static int DURATION = 80;
    private static int RADIUS = 4;
    
    public void execute(Arena arena, MABoss boss) {

        EventListener.HandleEvent(new BossAbilityEvent(arena, boss, this));

        LEVEL = Main.abilities.GetInt("abilities.custom.blind-nearby.level");
        DURATION = Main.abilities.GetInt("abilities.custom.blind-nearby.duration");
        RADIUS = Main.abilities.GetInt("abilities.custom.blind-nearby.radius");

        for (Player player : AbilityUtils.getNearbyPlayers(arena, boss.getEntity(), RADIUS)) {
            // Apply blindness effect to each player

            PotionEffect effect = new PotionEffect(PotionEffectType.BLINDNESS, DURATION, LEVEL-1, false);
            player.addPotionEffect(effect);
        }
    }
}
