/*
 * Places a single water block at the feet of one random arena player, after firing the
 * BossAbilityEvent.
 */
import com.garbagemule.MobArena.framework.Arena;
import com.garbagemule.MobArena.waves.MABoss;
import com.garbagemule.MobArena.waves.ability.Ability;
import com.garbagemule.MobArena.waves.ability.AbilityInfo;
import com.garbagemule.MobArena.waves.ability.AbilityUtils;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

import alrivel.havenarena.EventListener;
import alrivel.havenarena.events.BossAbilityEvent;

@AbilityInfo(name = "Flood", aliases = "flood")
public class Flood implements Ability {

    public void execute(Arena arena, MABoss boss) {

        EventListener.HandleEvent(new BossAbilityEvent(arena, boss, this));

        Player p = AbilityUtils.getRandomPlayer(arena);

        // The block that contains the player's location, which is at their feet.
        Block block = p.getLocation().getBlock();
        // Only air is replaced, so no existing block is overwritten; the changed block is then
        // handed to the arena through addBlock.
        if (block.getType() == Material.AIR) {
            block.setType(Material.WATER);
            arena.addBlock(block);
        }
    }
}
