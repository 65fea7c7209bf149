/*
 * Declares the mod's items in a deferred item register under the namespace "mob_breaker": seven
 * laths with type numbers 1 through 7 and six hammers, one per vanilla tier. Each supplier runs
 * only when the register creates its entries, so no item object exists while this class is merely
 * loaded.
 */
package com.zalretix.mobreaker.init;

import com.zalretix.mobreaker.item.HammerItem;
import com.zalretix.mobreaker.item.LathItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.block.SoundType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MobBreakerItems {
    public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "mob_breaker");

    /**
     * The int after the effect is the lath type that LathItem uses as its lookup key and config
     * switch, so it must stay unique; the next number is the durability used only when that type's
     * config entry gives -1.
     */
    public static final RegistryObject<Item> WOODEN_LATH = REGISTRY.register("wooden_lath", () -> new LathItem(new Item.Properties(), LathItem.DEFAULT_EFFECT,1, 417, SoundType.f_56736_));
    public static final RegistryObject<Item> STONE_LATH = REGISTRY.register("stone_lath", ()-> new LathItem(new Item.Properties(), LathItem.DEFAULT_EFFECT,2, 1028, SoundType.f_56742_));
    public static final RegistryObject<Item> DEEPSLATE_LATH = REGISTRY.register("deepslate_lath",()-> new LathItem(new Item.Properties(), LathItem.DEFAULT_EFFECT,3,1290, SoundType.f_56742_));
    public static final RegistryObject<Item> IRON_LATH = REGISTRY.register("iron_lath",()-> new LathItem(new Item.Properties(), LathItem.ELECTRICAL_SHOCK,4,1575, SoundType.f_56743_));
    public static final RegistryObject<Item> OBSIDIAN_LATH = REGISTRY.register("obsidian_lath",()-> new LathItem(new Item.Properties(), LathItem.DEFAULT_EFFECT,5,5324, SoundType.f_56742_));
    /**
     * The registry id is "swaggiest_lath_ever", not "netherite_lath", so lookups by id and asset
     * files must use that name.
     */
    public static final RegistryObject<Item> NETHERITE_LATH = REGISTRY.register("swaggiest_lath_ever",()-> new LathItem(new Item.Properties().m_41497_(Rarity.EPIC), LathItem.ELECTRICAL_SHOCK,6,5324, SoundType.f_56743_));
    public static final RegistryObject<Item> EXPLOSIVE_LATH = REGISTRY.register("explosive_lath",()-> new LathItem(new Item.Properties(), LathItem.EXPLOSIVE_EFFECT,7,417, SoundType.f_56736_));

    /**
     * The last two arguments are range and repair per damage point, and each is only a fallback
     * behind the tier's config value; with no gold repair config, the golden hammer really uses
     * Integer.MAX_VALUE and clears each damaged block for one durability.
     */
    public static final RegistryObject<Item> WOODEN_HAMMER = REGISTRY.register("wooden_hammer", ()-> new HammerItem(Tiers.WOOD, new Item.Properties(),0 ,100));
    public static final RegistryObject<Item> STONE_HAMMER = REGISTRY.register("stone_hammer", ()-> new HammerItem(Tiers.STONE, new Item.Properties(),0 ,200));
    public static final RegistryObject<Item> IRON_HAMMER = REGISTRY.register("iron_hammer", ()-> new HammerItem(Tiers.IRON, new Item.Properties(),1, 300));
    public static final RegistryObject<Item> DIAMOND_HAMMER = REGISTRY.register("diamond_hammer", ()-> new HammerItem(Tiers.DIAMOND, new Item.Properties(),2, 450));
    public static final RegistryObject<Item> NETHERITE_HAMMER = REGISTRY.register("netherite_hammer", ()-> new HammerItem(Tiers.NETHERITE, new Item.Properties(),3, 600));
    public static final RegistryObject<Item> GOLDEN_HAMMER = REGISTRY.register("golden_hammer", ()-> new HammerItem(Tiers.GOLD, new Item.Properties(),4, Integer.MAX_VALUE));

}
