// Stand-in for Minecraft's NBT Tag: a typed value in saved data.
package net.minecraft.nbt;

public interface Tag {
    byte getId();

    String m_7916_();
}
