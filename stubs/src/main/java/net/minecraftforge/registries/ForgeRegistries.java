// Stand-in for Forge's ForgeRegistries: the block, item and entity type registries.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ForgeRegistries {
    /**
     * These hold the vanilla registries directly, while Forge's fields are its own IForgeRegistry
     * objects.
     */
    public static final Registry<Block> BLOCKS = Registry.byKey(Registries.BLOCK);
    public static final Registry<Item> ITEMS = Registry.byKey(Registries.ITEM);
    public static final Registry<EntityType<?>> ENTITY_TYPES = Registry.byKey(Registries.f_256939_);
}
