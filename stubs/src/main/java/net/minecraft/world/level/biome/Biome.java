// Stand-in for Minecraft's Biome: the stand-in world has none.
package net.minecraft.world.level.biome;

public class Biome {
}
