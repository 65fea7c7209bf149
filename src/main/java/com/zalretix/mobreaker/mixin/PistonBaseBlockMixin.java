/*
 * Makes pistons handle damaged blocks specially. After isPushable has computed its result, a block
 * whose chunk record shows damage above 0 gets m_46961_ called with false, and the method is
 * forced to return true. Undamaged blocks, and chunks without a record, keep the normal result.
 */
package com.zalretix.mobreaker.mixin;

import com.zalretix.mobreaker.api.IChunkAccess;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.piston.PistonBaseBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(PistonBaseBlock.class)
public abstract class PistonBaseBlockMixin {

    @Inject(method = "isPushable", at = @At("RETURN"), cancellable = true)
    private static void onIsPushable(BlockState blockState, Level level, BlockPos blockPos, Direction direction, boolean allowDestroy, Direction pistonDirection, CallbackInfoReturnable<Boolean> cir){
        if(level.m_46745_(blockPos) instanceof IChunkAccess iChunkAccess){
            List<Integer> info = iChunkAccess.getBlockDamage(blockPos);
            // info.get(0) is the accumulated damage; a record that holds only lath data has 0 here
            // and is left alone.
            if(info != null && info.get(0) > 0){
                level.m_46961_(blockPos, false);
                cir.setReturnValue(true);
            }
        }


    }
}
