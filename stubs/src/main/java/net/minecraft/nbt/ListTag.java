// Stand-in for Minecraft's ListTag (type 9): a list of tags of one type.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    public byte getId() {
        return 9;
    }

    public String m_7916_() {
        return toString();
    }

    public byte elementType() {
        return isEmpty() ? 0 : get(0).getId();
    }
}
