/*
 * Gives a mob that has a living target, has stopped making progress and has waited long enough in
 * game days a goal of breaking the blocks that stand between it and that target. When the goal
 * starts, rays are cast from the mob toward the target at each body height, and the blocks they
 * hit are pushed onto a stack. Each tick, a usable target is taken from that stack and damaged on
 * every fourth tick through the shared chunk damage data. The goal keeps running only while its
 * start checks still pass and candidates remain.
 */
package com.zalretix.mobreaker.entity.goal;

import com.zalretix.mobreaker.api.IChunkAccess;
import com.zalretix.mobreaker.config.CommonConfig;
import com.zalretix.mobreaker.helper.BlockBreakHelper;
import com.zalretix.mobreaker.item.LathItem;

import java.util.List;
import java.util.Stack;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraftforge.registries.ForgeRegistries;

public class BreakBlockGoal extends Goal {

    /**
     * Filled by searchTargetPos and drained by updateTarget, so the last pushed position (from the
     * highest ray) is tried first.
     */
    private final Stack<BlockPos> targetPos = new Stack<>();
    private final Mob mob;
    private Vec3 stuckPosition;
    private int stuckTick;
    private BlockPos currentTarget;
    /**
     * Cycles 0..3 in m_8037_; reset to 0 whenever the target changes, so a new target is hit on
     * the fourth tick after selection.
     */
    private int breakTick;
    public BreakBlockGoal(Mob mob) {
        this.mob = mob;
    }

    @Override
    public boolean m_8036_() {
        Entity target = mob.m_5448_();
        if (target == null || !target.m_6084_()) {
            return false;
        }
        // Squared distance is compared with the configured distance squared, so the setting is in
        // plain blocks.
        if (target.m_20280_(mob) > CommonConfig.DIG_AI_DISTANCE.get() * CommonConfig.DIG_AI_DISTANCE.get())
            return false;
        if (mob.m_9236_().m_45930_(mob, CommonConfig.DIG_AI_DISTANCE_PLAYER.get()) == null)
            return false;
        // stuck() is evaluated first and has side effects on every check, so calling this method
        // also advances or resets the stuck counter.
        return stuck() && (distanceTo(target.m_146892_()) > 1.2
                || !mob.m_21574_().m_148306_(target))
                && (mob.m_9236_().m_46468_() / 24000)  >= CommonConfig.DIG_AI_START.get();
    }

    @Override
    public boolean m_8045_() {
        // Ends as soon as neither a queued candidate nor a current target is left, even if the mob
        // is still stuck.
        return m_8036_() && (!targetPos.isEmpty() || currentTarget != null);
    }

    @Override
    public void m_8056_() {
        searchTargetPos();
    }

    @Override
    public void m_8041_() {
        // Clearing here makes the next start rebuild the candidate list from fresh raycasts.
        targetPos.clear();
        currentTarget = null;
        breakTick = 0;
    }


    /**
     * A reset only happens while the mob has no stuckPosition yet or is at least 1 block from it.
     * Otherwise the counter grows and this returns true from the 32nd call onward.
     */
    public boolean stuck() {
        if (!mob.f_19862_
                && (stuckPosition == null || !(mob.m_20182_().m_82554_(stuckPosition) < 1))
                && !mob.m_21573_().m_26571_()) {
            stuckPosition = mob.m_20182_();
            stuckTick = 0;
            return false;
        }

        return stuckTick++ > 30;
    }

    public void searchTargetPos() {
        // Example: an m_20206_ of 1.95 gives (int)1.95 + 1 = 2 rays, at offsets 0 and 1.
        int height = (int) mob.m_20206_() + 1;
        for(int i = 0; i < height; i++) {
            // Each ray starts half a block above its offset at the mob and ends at the same offset
            // at the target.
            BlockHitResult result = mob.m_9236_().m_45547_(new ClipContext(mob.m_20182_().m_82520_(0, i + 0.5, 0),
                    mob.m_5448_().m_20182_().m_82520_(0, i, 0), ClipContext.Block.COLLIDER,
                    ClipContext.Fluid.NONE, mob));
            BlockPos blockPos = result.m_82425_();
            if (result.m_6662_() != HitResult.Type.MISS) {
                // Hits more than height + 2 above the mob's feet are ignored, so blocks far
                // overhead are never queued.
                if (blockPos.m_123342_() > mob.m_20186_() + height + 2) continue;
                if (targetPos.contains(blockPos)) continue;
                BlockState blockState = mob.m_9236_().m_8055_(blockPos);
                // blocks excluded from digging
                if (CommonConfig.NON_DIG_BLOCK.get().contains(ForgeRegistries.BLOCKS.getKey(blockState.m_60734_()).toString()))
                    continue;
                // A block is excluded if its registry id is listed, or if tagSearch finds a
                // matching tag entry.
                if (CommonConfig.tagSearch(blockState, CommonConfig.NON_DIG_BLOCK.get()) != -1)
                    continue;
                // distance
                if (distanceTo(blockPos) > 2.5) continue;
                // unbreakable
                if (blockState.m_60800_(mob.m_9236_(), blockPos) < 0) continue;
                targetPos.push(blockPos);
            }
        }
    }

    public double distanceTo(BlockPos blockPos) {
        // Measures from the mob's m_146892_ point to the Vec3 from m_252807_, the same reference
        // that the 2.5 limits use.
        return distanceTo(blockPos.m_252807_());
    }

    public double distanceTo(Vec3 position){
        return mob.m_146892_().m_82554_(position);
    }

    @Override
    public void m_8037_() {
        updateTarget();
        if (currentTarget == null) return;
        // Example: after a new target, calls give 1, 2, 3, then 0, so damage happens on the fourth
        // call.
        breakTick = (breakTick + 1) % 4;
        if (breakTick != 0 ) return;
        if (BlockBreakHelper.getMobBreakSpeed(mob) <= 0) return;
        Level level = mob.m_9236_();
        BlockState blockState = level.m_8055_(currentTarget);
        // Read before damageBlock runs, so the sound choice reflects the state before this hit.
        List<Integer> damage = ((IChunkAccess) level.m_46745_(currentTarget)).getBlockDamage(currentTarget);
        mob.m_6674_(InteractionHand.MAIN_HAND);
        BlockBreakHelper.damageBlock(mob, currentTarget, mob.m_9236_());
        if (damage != null) {
            // Index 1 of the stored damage list selects a lath; when one is found, its sound
            // replaces the block's own.
            LathItem lathItem = LathItem.getLath(damage.get(1));
            if (lathItem != null) {
                level.m_5594_(null, currentTarget, lathItem.getSoundType().m_56778_(), SoundSource.BLOCKS, 1.0F, 1.0F);
                return;
            }
        }
        level.m_5594_(null, currentTarget, blockState.m_60827_().m_56778_(), SoundSource.BLOCKS, 1.0F,1.0F);
    }

    public void updateTarget() {
        if (currentTarget != null) {
            // keep the current target while it is close and not a full block
            if (distanceTo(currentTarget) <= 2.5
                    && mob.m_9236_().m_8055_(currentTarget).m_60812_(mob.m_9236_(), currentTarget) != Shapes.m_83040_()) return;
        }
        while (true) {
            if (this.targetPos.isEmpty()) {
                this.breakTick = 0;
                currentTarget = null;
                return;
            }
            // next candidate
            BlockPos blockPos = targetPos.pop();
            BlockState blockState = mob.m_9236_().m_8055_(blockPos);
            // too far
            if (distanceTo(blockPos) >= 2.5) continue;
            // air
            if (blockState.m_60795_()) continue;
            // full block
            if (blockState.m_60812_(mob.m_9236_(), blockPos) == Shapes.m_83040_()) continue;
            // unbreakable
            if (blockState.m_60800_(mob.m_9236_(), blockPos) < 0) continue;
            this.breakTick = 0;
            currentTarget = blockPos;
            return;
        }
    }


    @Override
    public boolean m_183429_() {
        return true;
    }
}
