/*
 * Dynamic Trees hook for breaking a block. A rooty block has its whole tree destroyed from that
 * position. A branch block only has the global BranchBlock.destroyMode switched to SLOPPY, and the
 * block itself is not removed here.
 */
package com.zalretix.mobreaker.compat;

import com.ferreusveritas.dynamictrees.DynamicTrees;
import com.ferreusveritas.dynamictrees.block.branch.BranchBlock;
import com.ferreusveritas.dynamictrees.block.rooty.RootyBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class DTCompat {

    public static void destroyBlock(Level level, BlockPos blockPos) {
        BlockState blockState = level.m_8055_(blockPos);
        // Prints the block's class name to standard output on every call.
        System.out.println(blockState.m_60734_().getClass().getName());
        Block block = blockState.m_60734_();
        if (block instanceof RootyBlock rootyBlock) {
            rootyBlock.destroyTree(level, blockPos);
        }
        else if (block instanceof BranchBlock) {
            // destroyMode is static, so this setting stays in effect for every later branch break
            // until something else changes it.
            BranchBlock.destroyMode = DynamicTrees.DestroyMode.SLOPPY;
        }
    }

}
