/*
 * Implements tiered hammers that, when used on a block, remove stored damage from blocks in a cube
 * around it and pay for that with item durability. The use handler repairs the clicked block
 * first, then scans the cube through repairBlock, passing the remaining durability along until it
 * runs out, and finally charges the stack for what was spent. Range and repair per damage point
 * come from CommonConfig by tier, falling back to the constructor values; block damage is read and
 * written through the chunk's IChunkAccess.
 */
package com.zalretix.mobreaker.item;

import com.zalretix.mobreaker.api.IChunkAccess;
import com.zalretix.mobreaker.config.CommonConfig;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class HammerItem extends TieredItem {

    private final int range;
    private final int repairPerDamage;

    public HammerItem(Tier tier, Item.Properties properties, int range, int repairPerDamage) {
        super(tier, properties);
        this.range = range;
        this.repairPerDamage = repairPerDamage;
    }

    @Override
    public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
        super.m_7373_(itemstack, world, list, flag);
        // Both size arguments are 2 * range + 1, the edge length of the scanned cube, so range 2
        // shows 5 by 5.
        list.add(Component.m_237110_("tooltip.mob_breaker.hammer", getRange() * 2 + 1,  getRange() * 2 + 1).m_130940_(ChatFormatting.GRAY).m_130940_(ChatFormatting.ITALIC));
        if (this.m_43314_() == Tiers.GOLD) {
            list.add(Component.m_237115_("tooltip.mob_breaker.golden_hammer").m_130940_(ChatFormatting.GRAY).m_130940_(ChatFormatting.ITALIC));
        } else {
            list.add(Component.m_237110_("tooltip.mob_breaker.other_hammer", getRepairPerDamage()).m_130940_(ChatFormatting.GRAY).m_130940_(ChatFormatting.ITALIC));
        }
    }

    @Override
    public InteractionResult m_6225_(UseOnContext useOnContext) {
        Level level = useOnContext.m_43725_();
        // When the level's f_46443_ flag is set, nothing is repaired or charged.
        if (level.f_46443_) {
            return InteractionResult.PASS;
        }

        ItemStack itemStack = useOnContext.m_43722_();
        // The stack is not damaged until the end, so this same expression later still gives the
        // starting durability for comparison.
        int durability = getMaxDamage(itemStack) - getDamage(itemStack);

        BlockPos blockPos = useOnContext.m_8083_();
        durability = repairBlock(level, blockPos, durability);

        if (durability > 0) {
            int range = getRange();
            // Visits each position of the (2r+1)^3 cube centred on the clicked block, 27 for range
            // 1, and the labelled break leaves all three loops as soon as durability is spent.
            repair:
            for (int x = blockPos.m_123341_() - range; x <= blockPos.m_123341_() + range; x++) {
                for (int y = blockPos.m_123342_() - range; y <= blockPos.m_123342_() + range; y++) {
                    for (int z = blockPos.m_123343_() - range; z <= blockPos.m_123343_() + range; z++) {
                        BlockPos repairPos = new BlockPos(x, y, z);
                        if (repairPos != blockPos) {
                            durability = repairBlock(level, repairPos, durability);
                            if (durability <= 0)
                                break repair;
                        }
                    }
                }
            }
        }
        // A drop from the starting durability means at least one block was repaired, and only then
        // is the sound played.
        if (durability != getMaxDamage(itemStack) - getDamage(itemStack)) {
            level.m_5594_(null, blockPos, SoundEvents.f_11671_, SoundSource.BLOCKS, 1, 1);
        }
        if ( useOnContext.m_43723_() != null ) {
            // Charges the durability spent, which can exceed what was left when the last block's
            // cost overshot; a golden hammer that repaired anything is charged Integer.MAX_VALUE
            // instead.
            int damage = this.m_43314_() == Tiers.GOLD && durability != getMaxDamage(itemStack) - getDamage(itemStack) ? Integer.MAX_VALUE: getMaxDamage(itemStack) - getDamage(itemStack) - durability;
            itemStack.m_41622_(damage, useOnContext.m_43723_(), hand -> hand.m_21190_(useOnContext.m_43724_()));
        }
        return InteractionResult.CONSUME;
    }

    /**
     * The constructor range is used only for a tier that is not one of these six Tiers constants.
     */
    public int getRange() {
        if (this.m_43314_() instanceof Tiers tier) {
            switch (tier) {
                case WOOD: {
                    return CommonConfig.WOODEN_HAMMER_RANGE.get();
                }
                case STONE: {
                    return CommonConfig.STONE_HAMMER_RANGE.get();
                }
                case IRON: {
                    return CommonConfig.IRON_HAMMER_RANGE.get();
                }
                case DIAMOND: {
                    return CommonConfig.DIAMOND_HAMMER_RANGE.get();
                }
                case NETHERITE: {
                    return CommonConfig.NETHERITE_HAMMER_RANGE.get();
                }
                case GOLD: {
                    return CommonConfig.GOLDEN_HAMMER_RANGE.get();
                }
            }
        }
        return this.range;
    }

    /**
     * Has no GOLD case, so a golden hammer returns its constructor value, Integer.MAX_VALUE as
     * registered; repairBlock then charges one durability per damaged block.
     */
    public int getRepairPerDamage() {
        if (this.m_43314_() instanceof Tiers tier) {
            switch (tier) {
                case WOOD: {
                    return CommonConfig.WOODEN_HAMMER_REPAIR.get();
                }
                case STONE: {
                    return CommonConfig.STONE_HAMMER_REPAIR.get();
                }
                case IRON: {
                    return CommonConfig.IRON_HAMMER_REPAIR.get();
                }
                case DIAMOND: {
                    return CommonConfig.DIAMOND_HAMMER_REPAIR.get();
                }
                case NETHERITE: {
                    return CommonConfig.NETHERITE_HAMMER_REPAIR.get();
                }
            }
        }
        return this.repairPerDamage;
    }

    // Repairs the block at the given position and returns the durability left on the hammer
    public int repairBlock(Level level, BlockPos blockPos, int durability) {
        // Blocks in chunks without IChunkAccess, or with no damage entry or a first value of zero,
        // cost nothing and leave durability unchanged.
        if (level.m_46745_(blockPos) instanceof IChunkAccess chunkAccess) {
            List<Integer> info = chunkAccess.getBlockDamage(blockPos);
            if (info != null && info.get(0) > 0) {
                if (level instanceof ServerLevel serverLevel){
                    serverLevel.m_8767_(ParticleTypes.f_123749_, blockPos.m_123341_() + 0.5D, blockPos.m_123342_() + 0.5D, blockPos.m_123343_() + 0.5D, 10, 0.5D, 0.5D, 0.5D, 0);
                }
                int repair = getRepairPerDamage();
                // If the whole remaining durability can't cover the damage, all of it goes into a
                // partial repair: with repair 100, durability 5 and damage 800, 500 is removed and
                // 0 is returned.
                if ((durability * repair) <= info.get(0) && repair != Integer.MAX_VALUE) {
                    chunkAccess.addChunkDamage(blockPos,-(durability * repair), true);
                    return 0;
                } else {
                    // Otherwise the damage is cleared at damage / repair + 1 durability: damage
                    // 350 with repair 100 costs 4, so durability 5 returns 1, and the result can
                    // drop below zero.
                    int cost = info.get(0) / repair + 1;
                    info.set(0, 0);
                    chunkAccess.updateBlockDamage(blockPos, info);
                    return durability - cost;
                }
            } else {
                return durability;
            }
        }
        return durability;
    }

}
