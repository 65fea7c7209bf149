// Stand-in for Minecraft's Blocks: the vanilla blocks used, with the game's hardness and blast resistance.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block AIR = register("air", new Block(0, 0, SoundType.f_56742_).shape(Shapes.m_83040_()));
    public static final Block STONE = register("stone", new Block(1.5F, 6, SoundType.f_56742_));
    public static final Block COBBLESTONE = register("cobblestone", new Block(2, 6, SoundType.f_56742_));
    public static final Block BEDROCK = register("bedrock", new Block(-1, 3600000, SoundType.f_56742_));
    public static final Block OBSIDIAN = register("obsidian", new Block(50, 1200, SoundType.f_56742_));
    public static final Block IRON_BLOCK = register("iron_block", new Block(5, 6, SoundType.f_56743_));
    public static final Block REDSTONE_BLOCK = register("redstone_block", new Block(5, 6, SoundType.f_56743_).signal(15));
    public static final Block OAK_PLANKS = register("oak_planks", new Block(2, 3, SoundType.f_56736_));
    public static final Block OAK_SLAB = register("oak_slab", new Block(2, 3, SoundType.f_56736_).shape(Shapes.box(0, 0, 0, 1, 0.5, 1)));
    /**
     * Uses the wood sound; Minecraft's TNT uses the grass sound.
     */
    public static final Block f_50077_ = register("tnt", new Block(0, 0, SoundType.f_56736_));

    public static <T extends Block> T register(String id, T block) {
        return ForgeRegistries.BLOCKS.register(new ResourceLocation(id), block);
    }
}
