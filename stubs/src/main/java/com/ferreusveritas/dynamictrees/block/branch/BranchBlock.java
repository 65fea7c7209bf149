// Stand-in for Dynamic Trees' BranchBlock: a tree's wood; how branches are destroyed is one shared mode.
package com.ferreusveritas.dynamictrees.block.branch;

import com.ferreusveritas.dynamictrees.DynamicTrees;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;

public class BranchBlock extends Block {
    public static DynamicTrees.DestroyMode destroyMode = DynamicTrees.DestroyMode.SLOPPY;

    public BranchBlock() {
        super(2, 2, SoundType.f_56736_);
    }
}
