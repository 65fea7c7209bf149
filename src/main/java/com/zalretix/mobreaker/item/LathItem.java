/*
 * Implements placeable laths: using one on a block in a ServerLevel hands it to
 * BlockBreakHelper.addLath, and on success consumes one item and plays the lath's sound. Each lath
 * has an integer type, stored in a static map by its constructor so getLath can find it again, a
 * durability that the config can override, and an AttackedEffect that attackedEffect runs with the
 * attacking mob. Three effects are defined: none, damage scaled by the strongest power reading
 * around the block, and an explosion when the block is completely broken.
 */
package com.zalretix.mobreaker.item;

import com.google.common.collect.Maps;
import com.zalretix.mobreaker.config.CommonConfig;
import com.zalretix.mobreaker.helper.BlockBreakHelper;
import com.zalretix.mobreaker.init.MobBreakerItems;

import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class LathItem extends Item {
    /**
     * Keyed by type: a lath built later with the same type replaces the earlier entry, and lookups
     * return null until the laths are constructed.
     */
    public static final Map<Integer, LathItem> lathsByType = Maps.newHashMap();

    private final AttackedEffect effect;
    private final int type;
    private final int durability;
    private final SoundType soundType;

    public LathItem(Properties properties, AttackedEffect attackedEffect, int type, int durability, SoundType soundType) {
        super(properties);
        this.effect = attackedEffect;
        this.type = type;
        this.durability = durability;
        this.soundType = soundType;
        lathsByType.put(type, this);
    }

    public static final AttackedEffect DEFAULT_EFFECT = (mob, blockPos, completeBroken, level) -> {};

    public static final AttackedEffect ELECTRICAL_SHOCK = (mob, blockPos, completeBroken, level) -> {
        if (mob != null) {
            // Takes the highest of two power readings per direction, one queried at the neighbour
            // and one from the block's own state, over all six directions; damage is that value
            // divided by 3, so 15 gives 5.0, and a reading of 0 or a null attacker does nothing.
            int signalLevel = 0;
            for (Direction direction : Direction.values()) {
                BlockPos neighborPos = blockPos.m_121945_(direction);
                int power = level.m_277185_(neighborPos, direction);
                signalLevel = Math.max(signalLevel, power);
                power = level.m_8055_(blockPos).m_60746_(level, blockPos, direction);
                signalLevel = Math.max(signalLevel, power);
            }
            if (signalLevel > 0) {
                mob.m_6469_(level.m_269111_().m_269548_(), signalLevel / 3.0F);
            }
        }
    };

    public static final AttackedEffect EXPLOSIVE_EFFECT = (mob, blockPos, completeBroken, level) -> {
        if (completeBroken) {
            // With an attacker, the explosion point is computed from the mob's position and the
            // block centre with a factor of 1.2; without one it is the block centre itself. Power
            // is 4 either way.
            Vec3 position = mob != null ? mob.m_20182_().m_82546_(blockPos.m_252807_()).m_82541_().m_82490_(1.2).m_82549_(blockPos.m_252807_()) : blockPos.m_252807_();
            level.m_254849_(null, position.f_82479_, position.f_82480_, position.f_82481_, 4, Level.ExplosionInteraction.NONE);
        }
    };

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        super.m_6225_(context);
        if (context.m_43725_() instanceof ServerLevel serverLevel) {
            BlockPos blockPos = context.m_8083_();
            if (BlockBreakHelper.addLath(serverLevel, blockPos, this)) {
                // The stack shrinks by one only when the player's f_35937_ ability flag is false.
                if (!context.m_43723_().m_150110_().f_35937_) {
                    ItemStack itemStack = context.m_43722_();
                    itemStack.m_41774_(1);
                }
                serverLevel.m_5594_(null, blockPos, soundType.m_56777_(), SoundSource.BLOCKS, 1, 1);
                return InteractionResult.CONSUME;
            }
        }
        return InteractionResult.PASS;
    }

    public int getType() {
        return type;
    }

    public int getDurability() {
        // -1 from the config, which is also what defaultLathDurability returns for an unknown
        // type, selects the constructor durability.
        int durability = defaultLathDurability();
        return durability == -1 ? this.durability : durability;
    }

    public int defaultLathDurability() {
        return switch (type) {
            case 1 -> CommonConfig.WOODEN_LATH.get();
            case 2 -> CommonConfig.STONE_LATH.get();
            case 3 -> CommonConfig.DEEPSLATE_LATH.get();
            case 4 -> CommonConfig.IRON_LATH.get();
            case 5 -> CommonConfig.OBSIDIAN_LATH.get();
            case 6 -> CommonConfig.NETHERITE_LATH.get();
            case 7 -> CommonConfig.EXPLOSIVE_LATH.get();
            default -> -1;
        };
    }

    public SoundType getSoundType() {
        return soundType;
    }

    /**
     * Runs the lath's own effect first. Then, only on complete breakage and only if the block
     * there is Blocks.f_50077_, it removes that block and explodes at the position with power 4,
     * whatever the effect was.
     */
    public void attackedEffect(@Nullable Mob attacker, Level level, BlockPos blockPos, boolean completeBroken) {
        effect.lathEffect(attacker, blockPos, completeBroken, level);
        if (completeBroken) {
            BlockState blockState = level.m_8055_(blockPos);
            if (blockState.m_60734_() == Blocks.f_50077_) {
                level.m_46961_(blockPos, false);
                level.m_254849_(null, blockPos.m_123341_(), blockPos.m_123342_(), blockPos.m_123343_(), 4, Level.ExplosionInteraction.NONE);
            }
        }
    }

    @Override
    public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
        super.m_7373_(itemstack, world, list, flag);
        list.add(Component.m_237115_("tooltip.mob_breaker.lath").m_130940_(ChatFormatting.GRAY).m_130940_(ChatFormatting.ITALIC));
        // Compares by reference with SoundType.f_56743_, which the registry gives to the iron and
        // netherite laths.
        if (soundType == SoundType.f_56743_) {
            list.add(Component.m_237115_("tooltip.mob_breaker.metal_lath").m_130940_(ChatFormatting.GRAY).m_130940_(ChatFormatting.ITALIC));
        }
        // Matches the stack's item against the registered explosive lath, not against the effect
        // field.
        if (itemstack.m_150930_(MobBreakerItems.EXPLOSIVE_LATH.get())) {
            list.add(Component.m_237115_("tooltip.mob_breaker.explosive_lath").m_130940_(ChatFormatting.GRAY).m_130940_(ChatFormatting.ITALIC));
        }
    }

    @Nullable
    public static LathItem getLath(int type) {
        return lathsByType.get(type);
    }

    @FunctionalInterface
    public interface AttackedEffect {
        void lathEffect(@Nullable Mob attacker, BlockPos blockPos, boolean completeBroken, Level level);
    }
}
