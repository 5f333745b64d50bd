/*
 * Lifts every arena player with levitation, rereading level and duration from the abilities config
 * on each cast after firing the BossAbilityEvent.
 */
import com.garbagemule.MobArena.framework.Arena;
import com.garbagemule.MobArena.waves.MABoss;
import com.garbagemule.MobArena.waves.ability.Ability;
import com.garbagemule.MobArena.waves.ability.AbilityInfo;

import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import alrivel.havenarena.EventListener;
import alrivel.havenarena.Main;
import alrivel.havenarena.events.BossAbilityEvent;

@AbilityInfo(name = "Gravity Shift", aliases = "gravityshift")
public class GravityShift implements Ability {

    private static int LEVEL = 1;
    private static int DURATION = 80;
    
    public void execute(Arena arena, MABoss boss) {

        EventListener.HandleEvent(new BossAbilityEvent(arena, boss, this));

        LEVEL = Main.abilities.GetInt("abilities.custom.gravity-shift.level");
        DURATION = Main.abilities.GetInt("abilities.custom.gravity-shift.duration");

        for (Player player : arena.getPlayersInArena()) {
            // The three false flags make the effect non-ambient and hide both its particles and
            // its status icon; level 1 becomes amplifier 0, and higher amplifiers lift players
            // faster.
            PotionEffect effect = new PotionEffect(PotionEffectType.LEVITATION, DURATION, LEVEL-1, false, false, false);
            
            player.addPotionEffect(effect);
        }
    }
}
