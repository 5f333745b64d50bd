/*
 * Poisons every player in the arena on a boss cast, after firing the BossAbilityEvent and
 * rereading level and duration from the abilities config, so config edits apply on the next cast.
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

@AbilityInfo(name = "Poison All", aliases = "poisonall")
public class PoisonAll implements Ability {

    private static int LEVEL = 1;
    private static int DURATION = 80;

    public void execute(Arena arena, MABoss boss) {

        EventListener.HandleEvent(new BossAbilityEvent(arena, boss, this));

        LEVEL = Main.abilities.GetInt("abilities.custom.poison-all.level");
        DURATION = Main.abilities.GetInt("abilities.custom.poison-all.duration");

        for (Player player : arena.getPlayersInArena()) {
            // The amplifier is zero-based, so level 1 becomes 0; 80 ticks would be four seconds.
            // The final false makes the effect non-ambient.
            PotionEffect effect = new PotionEffect(PotionEffectType.POISON, DURATION, LEVEL-1, false);
            
            player.addPotionEffect(effect);
        }
    }
}
