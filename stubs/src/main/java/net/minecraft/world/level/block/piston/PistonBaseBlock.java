// Stand-in for Minecraft's PistonBaseBlock: whether a piston can push a block.
package net.minecraft.world.level.block.piston;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class PistonBaseBlock {
    public static boolean m_60204_(BlockState state, Level level, BlockPos pos, Direction direction, boolean allowDestroy, Direction pistonDirection) {
        if (!level.isInWorldBounds(pos)) return false;
        if (state.m_60795_()) return true;
        if (state.m_60713_(Blocks.OBSIDIAN)) return false;
        if (direction == Direction.DOWN && pos.m_123342_() == level.m_141937_() || direction == Direction.UP && pos.m_123342_() == level.m_151558_() - 1) return false;
        // Only hardness -1 blocks; Minecraft also checks push reaction, block entities and other
        // pistons.
        return state.m_60800_(level, pos) != -1.0F;
    }
}
