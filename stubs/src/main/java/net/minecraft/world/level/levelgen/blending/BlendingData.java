// Stand-in for Minecraft's BlendingData: the stand-in's chunks are not blended.
package net.minecraft.world.level.levelgen.blending;

public class BlendingData {
}
