/*
 * Blinds a single entity, the one AbilityUtils.getTarget picks for the boss, after firing the
 * BossAbilityEvent and rereading level and duration from the abilities config.
 */
import com.garbagemule.MobArena.framework.Arena;
import com.garbagemule.MobArena.waves.MABoss;
import com.garbagemule.MobArena.waves.ability.Ability;
import com.garbagemule.MobArena.waves.ability.AbilityInfo;
import com.garbagemule.MobArena.waves.ability.AbilityUtils;

import org.bukkit.entity.LivingEntity;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import alrivel.havenarena.EventListener;
import alrivel.havenarena.Main;
import alrivel.havenarena.events.BossAbilityEvent;

@AbilityInfo(name = "Blind Target", aliases = "blindtarget")
public class BlindTarget implements Ability {
    private static int LEVEL = 1;
    private static int DURATION = 80;

    public void execute(Arena arena, MABoss boss) {
        EventListener.HandleEvent(new BossAbilityEvent(arena, boss, this));

        LEVEL = Main.abilities.GetInt("abilities.custom.blind-target.level");
        DURATION = Main.abilities.GetInt("abilities.custom.blind-target.duration");

        LivingEntity target = AbilityUtils.getTarget(arena, boss.getEntity(), false);
        // With no target the cast ends quietly, but the event has already fired and the static
        // fields are already updated.
        if (target == null)
            return;

        // Level 1 maps to amplifier 0 because potion amplifiers are zero-based; DURATION is
        // counted in ticks.
        PotionEffect effect = new PotionEffect(PotionEffectType.BLINDNESS, DURATION, LEVEL-1, false);
        target.addPotionEffect(effect);
    }
}
