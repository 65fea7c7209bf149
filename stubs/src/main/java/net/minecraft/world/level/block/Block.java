// Stand-in for Minecraft's Block: hardness, blast resistance, sound, shape and redstone signal.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block {
    public final float hardness;
    private final float explosionResistance;
    public final SoundType soundType;
    public VoxelShape shape = Shapes.m_83144_();
    public int signal;
    /**
     * One state per block; Minecraft makes a state for each combination of block properties.
     */
    private final BlockState state = new BlockState(this);

    public Block(float hardness, float explosionResistance, SoundType soundType) {
        this.hardness = hardness;
        this.explosionResistance = explosionResistance;
        this.soundType = soundType;
    }

    Block shape(VoxelShape shape) {
        this.shape = shape;
        return this;
    }

    Block signal(int signal) {
        this.signal = signal;
        return this;
    }

    public float m_7325_() {
        return explosionResistance;
    }

    public BlockState defaultBlockState() {
        return state;
    }
}
