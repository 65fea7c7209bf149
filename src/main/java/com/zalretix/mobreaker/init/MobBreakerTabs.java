/*
 * Registers one creative tab, titled by the key "itemGroup.mob_breaker_lath", with a wooden lath
 * as its icon and every entry of the item register as its contents. Both callbacks read
 * MobBreakerItems only when they run, so the items must be registered by then.
 */
package com.zalretix.mobreaker.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class MobBreakerTabs {
    public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_, "mob_breaker");

    public static RegistryObject<CreativeModeTab> LATH = REGISTRY.register("mob_breaker_lath", ()-> CreativeModeTab.builder().m_257941_(Component.m_237115_("itemGroup.mob_breaker_lath"))
            .m_257737_(()->new ItemStack(MobBreakerItems.WOODEN_LATH.get()))
            .m_257501_((params, output)->{
                MobBreakerItems.REGISTRY.getEntries().forEach(item->output.m_246326_(item.get()));
            }).m_257652_());
}
