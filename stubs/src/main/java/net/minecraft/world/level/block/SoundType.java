// Stand-in for Minecraft's SoundType: a block material's break, place and hit sounds.
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;

public class SoundType {
    public static final SoundType f_56736_ = new SoundType("wood");
    public static final SoundType f_56742_ = new SoundType("stone");
    public static final SoundType f_56743_ = new SoundType("metal");
    private final String name;

    private SoundType(String name) {
        this.name = name;
    }

    /**
     * Makes a new event each call; Minecraft returns the same SoundEvent instance.
     */
    public SoundEvent m_56775_() {
        return new SoundEvent("block." + name + ".break");
    }

    public SoundEvent m_56777_() {
        return new SoundEvent("block." + name + ".place");
    }

    public SoundEvent m_56778_() {
        return new SoundEvent("block." + name + ".hit");
    }
}
