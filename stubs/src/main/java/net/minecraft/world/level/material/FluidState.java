// Stand-in for Minecraft's FluidState: the stand-in world holds no fluid.
package net.minecraft.world.level.material;

public class FluidState {
    public static final FluidState EMPTY = new FluidState();
}
