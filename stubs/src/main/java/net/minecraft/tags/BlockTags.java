// Stand-in for Minecraft's BlockTags: block tag keys.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static final TagKey<Block> f_144282_ = create(new ResourceLocation("minecraft:mineable/pickaxe"));

    public static TagKey<Block> create(ResourceLocation location) {
        return TagKey.m_203882_(Registries.BLOCK, location);
    }
}
