/*
 * Checks that recorded block damage heals on random ticks only while BLOCK_HEAL_OPEN is on. It
 * also checks that breaking Dynamic Trees blocks through addChunkDamage removes a whole tree from
 * its roots and leaves branches in SLOPPY destroy mode.
 */
package com.zalretix.mobreaker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ferreusveritas.dynamictrees.DynamicTrees;
import com.ferreusveritas.dynamictrees.block.branch.BranchBlock;
import com.zalretix.mobreaker.api.IChunkAccess;
import com.zalretix.mobreaker.config.CommonConfig;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RecoverAndTreesTest {
    final ServerLevel level = new ServerLevel(Blocks.BEDROCK, Blocks.COBBLESTONE);
    final IChunkAccess chunk = (IChunkAccess) level.m_6325_(0, 0);
    final BlockPos pos = new BlockPos(1, 1, 1);

    @BeforeAll
    static void boot() {
        ModLoader.load();
    }

    /**
     * Ticks up to the given count but stops after the first tick that moves damage off 1000, so it
     * returns 1000 or the value after that tick. pos must already have a damage record, or get(0)
     * is called on null.
     */
    int damageAfterTicks(int ticks) {
        for (int i = 0; i < ticks && chunk.getBlockDamage(pos).get(0) == 1000; i++) level.tick();
        return chunk.getBlockDamage(pos).get(0);
    }

    @Test
    void damagedBlocksRecoverOnRandomTicksUnlessTurnedOff() {
        // A very high random tick speed makes a random tick at pos likely within ten ticks.
        level.randomTickSpeed = 4096;
        chunk.addChunkDamage(pos, 1000, false);
        CommonConfig.BLOCK_HEAL_OPEN.set(false);
        assertEquals(1000, damageAfterTicks(10));
        CommonConfig.BLOCK_HEAL_OPEN.set(true);
        int damage = damageAfterTicks(10);
        // Healing removes 102 per step, and one tick may apply several steps: one step gives 898,
        // two give 796.
        assertTrue(damage < 1000 && (1000 - damage) % 102 == 0, "damage " + damage);
    }

    @Test
    void brokenRootsTakeTheirTreeAndBrokenBranchesAreSloppy() {
        level.setBlock(pos, DynamicTrees.ROOTY_DIRT.defaultBlockState());
        List<BlockPos> branches = List.of(new BlockPos(1, 2, 1), new BlockPos(1, 3, 1), new BlockPos(2, 3, 1));
        branches.forEach(branch -> level.setBlock(branch, DynamicTrees.OAK_BRANCH.defaultBlockState()));
        // 100000 damage breaks the rooty dirt, and all three branches must go with it, including
        // (2, 3, 1), which is joined only sideways to (1, 3, 1).
        chunk.addChunkDamage(pos, 100000, false);
        assertTrue(level.m_8055_(pos).m_60795_());
        branches.forEach(branch -> assertTrue(level.m_8055_(branch).m_60795_()));

        BlockPos branch = new BlockPos(5, 1, 5);
        level.setBlock(branch, DynamicTrees.OAK_BRANCH.defaultBlockState());
        // destroyMode is one static field shared by all branches. Setting HARVEST first lets the
        // assertion below show that breaking the branch left it at SLOPPY.
        BranchBlock.destroyMode = DynamicTrees.DestroyMode.HARVEST;
        chunk.addChunkDamage(branch, 100000, false);
        assertEquals(DynamicTrees.DestroyMode.SLOPPY, BranchBlock.destroyMode);
        assertTrue(level.m_8055_(branch).m_60795_());
    }
}
