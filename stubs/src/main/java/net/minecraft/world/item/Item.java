// Stand-in for Minecraft's Item: durability, rarity, use on a block and tooltip lines.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class Item {
    private final int maxDamage;

    /**
     * Only durability is kept; the rarity on the properties is dropped, unlike Minecraft's Item,
     * which stores it.
     */
    public Item(Properties properties) {
        maxDamage = properties.durability;
    }

    public InteractionResult m_6225_(UseOnContext context) {
        return InteractionResult.PASS;
    }

    public void m_7373_(ItemStack stack, Level level, List<Component> lines, TooltipFlag flag) {
    }

    public int getMaxDamage(ItemStack stack) {
        return maxDamage;
    }

    public int getDamage(ItemStack stack) {
        return stack.getDamageValue();
    }

    public static class Properties {
        int durability;
        Rarity rarity = Rarity.COMMON;

        public Properties m_41497_(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }
    }
}
