// Stand-in for Minecraft's ChunkAccess: a chunk's position, sections and unsaved flag.
package net.minecraft.world.level.chunk;

import net.minecraft.core.Registry;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.blending.BlendingData;

public abstract class ChunkAccess {
    protected final ChunkPos f_187604_;
    protected final LevelHeightAccessor levelHeightAccessor;
    private final LevelChunkSection[] sections;
    private boolean unsaved;

    /**
     * Upgrade data, biomes, inhabited time and blending are ignored, unlike Minecraft, which
     * stores them.
     */
    public ChunkAccess(ChunkPos chunkPos, UpgradeData upgradeData, LevelHeightAccessor levelHeightAccessor, Registry<Biome> biomes, long inhabitedTime, LevelChunkSection[] sections, BlendingData blendingData) {
        this.f_187604_ = chunkPos;
        this.levelHeightAccessor = levelHeightAccessor;
        this.sections = new LevelChunkSection[(levelHeightAccessor.m_151558_() - levelHeightAccessor.m_141937_()) >> 4];
        for (int i = 0; i < this.sections.length; i++) {
            this.sections[i] = sections != null && sections[i] != null ? sections[i] : new LevelChunkSection();
        }
    }

    public ChunkPos m_7697_() {
        return f_187604_;
    }

    public void m_8092_(boolean unsaved) {
        this.unsaved = unsaved;
    }

    public int getSectionIndex(int y) {
        return (y - levelHeightAccessor.m_141937_()) >> 4;
    }

    public LevelChunkSection getSection(int index) {
        return sections[index];
    }
}
