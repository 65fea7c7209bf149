/*
 * Forge entry point for the mob_breaker mod. Its constructor registers the common config file,
 * attaches the item and creative-tab deferred registers to the mod event bus, and sets up network
 * messages. It also holds the mod id, a shared logger and an entity-type tag key.
 */
package com.zalretix.mobreaker;

import com.mojang.logging.LogUtils;
import com.zalretix.mobreaker.config.CommonConfig;
import com.zalretix.mobreaker.init.MobBreakerItems;
import com.zalretix.mobreaker.init.MobBreakerTabs;
import com.zalretix.mobreaker.network.NetworkHandler;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(MobBreakerMod.MODID)
public class MobBreakerMod {
    public static final String MODID = "mob_breaker";
    public static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Key for the entity-type tag forge:breaker_mobs, the same id the dig-coefficient config text
     * names.
     */
    public static final TagKey<EntityType<?>> BREAKER = TagKey.m_203882_(Registries.f_256939_,
            new ResourceLocation("forge:breaker_mobs"));
    public MobBreakerMod()
    {
        // CommonConfig.SPEC is fully built by its static initializer before it is handed over here
        // as the COMMON config, stored as mobreaker-common.toml.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, CommonConfig.SPEC, "mobreaker-common.toml");
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Deferred registers must be attached to the mod bus during construction so their entries
        // exist when the registry events fire.
        MobBreakerItems.REGISTRY.register(modEventBus);
        MobBreakerTabs.REGISTRY.register(modEventBus);
        NetworkHandler.addNetworkMessage();
    }
}
