// Stand-in for Minecraft's SoundEvents: the sounds the mod and the host play.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_11671_ = new SoundEvent("block.anvil.use");
    public static final SoundEvent GENERIC_EXPLODE = new SoundEvent("entity.generic.explode");
    public static final SoundEvent ITEM_BREAK = new SoundEvent("entity.item.break");
}
