// Stand-in for Dynamic Trees: its destroy modes, and an oak tree's rooty dirt and branch blocks.
package com.ferreusveritas.dynamictrees;

import com.ferreusveritas.dynamictrees.block.branch.BranchBlock;
import com.ferreusveritas.dynamictrees.block.rooty.RootyBlock;
import net.minecraft.world.level.block.Blocks;

public class DynamicTrees {
    public static final RootyBlock ROOTY_DIRT = Blocks.register("dynamictrees:rooty_dirt", new RootyBlock());
    public static final BranchBlock OAK_BRANCH = Blocks.register("dynamictrees:oak_branch", new BranchBlock());

    public enum DestroyMode {
        SLOPPY, HARVEST
    }
}
