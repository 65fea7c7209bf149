// Stand-in for Dynamic Trees' RootyBlock: a tree's roots; destroying the tree removes the branches joined above them.
package com.ferreusveritas.dynamictrees.block.rooty;

import com.ferreusveritas.dynamictrees.block.branch.BranchBlock;
import java.util.ArrayDeque;
import java.util.Deque;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;

public class RootyBlock extends Block {
    public RootyBlock() {
        super(0.5F, 0.5F, SoundType.f_56742_);
    }

    public void destroyTree(Level level, BlockPos rootPos) {
        Deque<BlockPos> branches = new ArrayDeque<>();
        branches.add(rootPos.m_121945_(Direction.UP));
        while (!branches.isEmpty()) {
            BlockPos pos = branches.poll();
            if (!(level.m_8055_(pos).m_60734_() instanceof BranchBlock)) continue;
            level.m_46961_(pos, false);
            for (Direction direction : Direction.values()) branches.add(pos.m_121945_(direction));
        }
    }
}
