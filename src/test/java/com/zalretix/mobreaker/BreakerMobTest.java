/*
 * Sets a zombie against two stacked oak planks that stand between it and its target player,
 * ticking the level up to 100 times. This checks the digging speed and effects, the iron lath's
 * shock, and each rule that should stop digging. Planks get resistance 12 in boot. Config values
 * are static, so any case that changes one sets it back.
 */
package com.zalretix.mobreaker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalretix.mobreaker.api.IChunkAccess;
import com.zalretix.mobreaker.config.CommonConfig;
import com.zalretix.mobreaker.init.MobBreakerItems;
import java.util.List;
import java.util.function.BooleanSupplier;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BreakerMobTest {
    static final BlockPos LOW = new BlockPos(1, 1, 0);
    static final BlockPos HIGH = new BlockPos(1, 2, 0);
    final ServerLevel level = new ServerLevel(Blocks.BEDROCK);
    final ServerPlayer player = new ServerPlayer(level);
    final IChunkAccess chunk = (IChunkAccess) level.m_6325_(0, 0);

    @BeforeAll
    static void boot() {
        ModLoader.load();
        CommonConfig.BLOCK_RESISTANCE.set(List.of("#minecraft:planks, 12"));
    }

    BreakerMobTest() {
        level.setBlock(LOW, Blocks.OAK_PLANKS.defaultBlockState());
        level.setBlock(HIGH, Blocks.OAK_PLANKS.defaultBlockState());
        // The player stands at x 3.5 and mobs spawn at x 0.5, three blocks apart, with the planks
        // at x 1 between them.
        player.setPos(3.5, 1, 0.5);
        level.addFreshEntity(player);
    }

    Mob spawn(EntityType<Mob> type) {
        Mob mob = new Mob(type, level);
        mob.setPos(0.5, 1, 0.5);
        level.addFreshEntity(mob);
        mob.setTarget(player);
        return mob;
    }

    /**
     * Returns the tick, counting from 1, on which the condition first holds, or -1 after 100
     * ticks; each call counts from where the previous one stopped.
     */
    int ticksUntil(BooleanSupplier condition) {
        for (int tick = 1; tick <= 100; tick++) {
            level.tick();
            if (condition.getAsBoolean()) return tick;
        }
        return -1;
    }

    @Test
    void zombieDigsThroughTheWallToItsTarget() {
        Mob zombie = spawn(EntityType.ZOMBIE);
        // More than 30 ticks pass before the first hit, which records 6, half the planks'
        // resistance of 12.
        assertTrue(ticksUntil(() -> chunk.getBlockDamage(HIGH) != null) > 30);
        assertEquals(List.of(6, 0, 0), chunk.getBlockDamage(HIGH));
        assertTrue(zombie.swinging);
        assertTrue(level.sounds.contains(SoundType.f_56736_.m_56778_()));
        // HIGH breaks 4 ticks after its first damage, and LOW breaks 8 ticks after that.
        assertEquals(4, ticksUntil(() -> level.m_8055_(HIGH).m_60795_()));
        assertEquals(8, ticksUntil(() -> level.m_8055_(LOW).m_60795_()));
    }

    @Test
    void ironLathShocksTheZombieWhenRedstonePowersIt() {
        // This redstone block sits next to HIGH and powers the iron lath placed on it.
        level.setBlock(new BlockPos(1, 2, 1), Blocks.REDSTONE_BLOCK.defaultBlockState());
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MobBreakerItems.IRON_LATH.get()));
        MobBreakerItems.IRON_LATH.get().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(HIGH.m_252807_(), Direction.WEST, HIGH, false)));
        Mob zombie = spawn(EntityType.ZOMBIE);
        // Waits for the lath's durability, the third entry, to fall below its starting 1575.
        ticksUntil(() -> chunk.getBlockDamage(HIGH).get(2) < 1575);
        // The lath absorbed 6 and the block took none, while the zombie's health fell to 15.
        assertEquals(List.of(0, 4, 1569), chunk.getBlockDamage(HIGH));
        assertEquals(15, zombie.getHealth());
        assertTrue(level.sounds.contains(SoundType.f_56743_.m_56778_()));
    }

    @Test
    void nothingIsDugWhenTheRulesSayNo() {
        // A skeleton is given no goals at all.
        assertTrue(spawn(EntityType.SKELETON).f_21345_.getGoals().isEmpty());
        for (Runnable rule : List.<Runnable>of(
                () -> CommonConfig.NON_DIG_BLOCK.set(List.of("#minecraft:planks")),
                () -> CommonConfig.NON_DIG_BLOCK.set(List.of("minecraft:oak_planks")),
                () -> CommonConfig.DIG_AI_START.set(5),
                () -> CommonConfig.DIG_AI_DISTANCE_PLAYER.set(1))) {
            // Each rule is applied alone: the planks tag or id on the no-dig list, a start value
            // of 5, or a player distance of 1 against the 3 blocks here. The zombie is then
            // removed with m_146870_, and all three settings are reset.
            rule.run();
            Mob zombie = spawn(EntityType.ZOMBIE);
            assertEquals(-1, ticksUntil(() -> chunk.getBlockDamage(HIGH) != null));
            zombie.m_146870_();
            CommonConfig.NON_DIG_BLOCK.set(List.of());
            CommonConfig.DIG_AI_START.set(0);
            CommonConfig.DIG_AI_DISTANCE_PLAYER.set(64);
        }
        Mob walker = spawn(EntityType.ZOMBIE);
        // Navigation marked as not done, and a position switched between x 0.5 and -0.5 on every
        // tick, keep the walker from digging for all 100 ticks.
        walker.m_21573_().done = false;
        assertEquals(-1, ticksUntil(() -> {
            walker.setPos(walker.m_20182_().f_82479_ > 0 ? -0.5 : 0.5, 1, 0.5);
            return chunk.getBlockDamage(HIGH) != null;
        }));
        walker.m_146870_();
        // An expression that cannot be parsed still leads to the same first hit of 6. The wait
        // stops at that hit, so LOW has no record.
        CommonConfig.DIG_SPEED_EXPRESSION.set("a +");
        spawn(EntityType.ZOMBIE);
        ticksUntil(() -> chunk.getBlockDamage(HIGH) != null);
        assertEquals(6, chunk.getBlockDamage(HIGH).get(0));
        assertNull(chunk.getBlockDamage(LOW));
        CommonConfig.DIG_SPEED_EXPRESSION.set("");
    }
}
