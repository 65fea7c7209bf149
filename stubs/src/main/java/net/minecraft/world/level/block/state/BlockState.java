// Stand-in for Minecraft's BlockState: a block placed in a level (one state per block here).
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block m_60734_() {
        return block;
    }

    public boolean m_60713_(Block other) {
        return block == other;
    }

    public boolean m_60795_() {
        return block == Blocks.AIR;
    }

    public float m_60800_(Level level, BlockPos pos) {
        return block.hardness;
    }

    public VoxelShape m_60808_(Level level, BlockPos pos) {
        return block.shape;
    }

    /**
     * Same as the outline here; Minecraft lets blocks differ.
     */
    public VoxelShape m_60812_(Level level, BlockPos pos) {
        return block.shape;
    }

    /**
     * Every full cube conducts here, the redstone block too, unlike Minecraft.
     */
    public boolean m_60804_(Level level, BlockPos pos) {
        return block.shape == Shapes.m_83144_();
    }

    public SoundType m_60827_() {
        return block.soundType;
    }

    public int m_60746_(Level level, BlockPos pos, Direction direction) {
        return block.signal;
    }

    public boolean m_204336_(TagKey<Block> tag) {
        return tag.contains(ForgeRegistries.BLOCKS.getKey(block));
    }
}
