// Stand-in for Minecraft's ByteTag (type 1), which holds booleans.
package net.minecraft.nbt;

public record ByteTag(byte value) implements Tag {
    public byte getId() {
        return 1;
    }

    public String m_7916_() {
        return value + "b";
    }
}
