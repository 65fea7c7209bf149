// Stand-in for Minecraft's CompoundTag (type 10): named tags.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public byte getId() {
        return 10;
    }

    public String m_7916_() {
        return tags.toString();
    }

    public Tag m_128365_(String key, Tag tag) {
        return tags.put(key, tag);
    }

    public void m_128379_(String key, boolean value) {
        tags.put(key, new ByteTag((byte) (value ? 1 : 0)));
    }

    /**
     * Minecraft reads any numeric tag here, but this stub reads only a ByteTag, so any other tag
     * under the key gives false.
     */
    public boolean m_128471_(String key) {
        return tags.get(key) instanceof ByteTag b && b.value() != 0;
    }

    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    public ListTag m_128437_(String key, int type) {
        return tags.get(key) instanceof ListTag list && (list.isEmpty() || list.elementType() == type) ? list : new ListTag();
    }
}
