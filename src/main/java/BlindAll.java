/*
 * Blinds every player in the arena when a boss casts it: a BossAbilityEvent goes to EventListener
 * first, then level and duration are reread from the abilities config, so edits to the config
 * apply on the next cast.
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

@AbilityInfo(name = "Blind All", aliases = "blindall")
public class BlindAll implements Ability {

    private static int LEVEL = 1;
    private static int DURATION = 80;

    public void execute(Arena arena, MABoss boss) {

        EventListener.HandleEvent(new BossAbilityEvent(arena, boss, this));

        LEVEL = Main.abilities.GetInt("abilities.custom.blind-all.level");
        DURATION = Main.abilities.GetInt("abilities.custom.blind-all.duration");

        for (Player player : arena.getPlayersInArena()) {
            // Apply blindness effect to each player

            PotionEffect effect = new PotionEffect(PotionEffectType.BLINDNESS, DURATION, LEVEL - 1, false);
            player.addPotionEffect(effect);
        }
    }
}
