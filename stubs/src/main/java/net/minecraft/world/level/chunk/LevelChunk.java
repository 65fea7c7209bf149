// Stand-in for Minecraft's LevelChunk: a level's chunk; every block change goes through m_6978_.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunk extends ChunkAccess {
    private final Level f_62776_;

    public LevelChunk(Level level, ChunkPos pos) {
        super(pos, new UpgradeData(), level, null, 0, null, null);
        this.f_62776_ = level;
    }

    public Level getLevel() {
        return f_62776_;
    }

    public BlockState getBlockState(BlockPos pos) {
        return getSection(getSectionIndex(pos.m_123342_())).getBlockState(pos.m_123341_() & 15, pos.m_123342_() & 15, pos.m_123343_() & 15);
    }

    /**
     * Unlike Minecraft's LevelChunk, this stub updates no heightmaps or block entities and calls
     * no placement or removal hooks when a block changes.
     */
    public BlockState m_6978_(BlockPos pos, BlockState state, boolean moving) {
        int i = pos.m_123342_();
        LevelChunkSection section = getSection(getSectionIndex(i));
        boolean onlyAir = section.hasOnlyAir();
        if (onlyAir && state.m_60795_()) return null;
        int j = pos.m_123341_() & 15;
        int k = i & 15;
        int l = pos.m_123343_() & 15;
        BlockState old = section.setBlockState(j, k, l, state);
        if (old == state) return null;
        Block block = state.m_60734_();
        if (!section.getBlockState(j, k, l).m_60713_(block)) return null;
        m_8092_(true);
        return old;
    }
}
