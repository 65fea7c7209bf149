/*
 * Checks, on one cobblestone block, that addChunkDamage adds into the first entry of the block's
 * damage list and that reaching the block's resistance removes both the block and its record.
 */
package com.zalretix.mobreaker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalretix.mobreaker.api.IChunkAccess;
import com.zalretix.mobreaker.helper.BlockBreakHelper;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BlockDamageTest {
    @BeforeAll
    static void boot() {
        ModLoader.load();
    }

    @Test
    void damageGrowsUntilTheBlockBreaksAndItsRecordGoes() {
        ServerLevel level = new ServerLevel();
        BlockPos pos = new BlockPos(3, 5, 3);
        level.setBlock(pos, Blocks.COBBLESTONE.defaultBlockState());
        IChunkAccess chunk = (IChunkAccess) level.m_46745_(pos);
        // The resistance is about 2055, within 5. So 1000 plus 500 stays below it, and the further
        // 600 brings the total to 2100, which goes over.
        assertEquals(2055, BlockBreakHelper.getBlockResistance(level, pos), 5);

        chunk.addChunkDamage(pos, 1000, false);
        assertEquals(List.of(1000, 0, 0), chunk.getBlockDamage(pos));
        chunk.addChunkDamage(pos, 500, false);
        assertEquals(List.of(1500, 0, 0), chunk.getBlockDamage(pos));

        chunk.addChunkDamage(pos, 600, false);
        // m_60795_ on the state now reports true, and the damage entry is gone along with the
        // block.
        assertTrue(level.m_8055_(pos).m_60795_());
        assertNull(chunk.getBlockDamage(pos));
    }
}
