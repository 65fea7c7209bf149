// Stand-in for Minecraft's FriendlyByteBuf: bytes written by an encoder and read back by a decoder.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * Lengths here are four-byte ints, not the VarInts Minecraft writes, and the first read snapshots
 * the bytes written so far, so later writes are never read.
 */
public class FriendlyByteBuf {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private ByteBuffer in;

    private ByteBuffer input() {
        return in == null ? in = ByteBuffer.wrap(out.toByteArray()) : in;
    }

    public FriendlyByteBuf writeInt(int value) {
        out.writeBytes(ByteBuffer.allocate(4).putInt(value).array());
        return this;
    }

    public int readInt() {
        return input().getInt();
    }

    public FriendlyByteBuf m_130087_(byte[] bytes) {
        writeInt(bytes.length);
        out.writeBytes(bytes);
        return this;
    }

    public byte[] m_130052_() {
        byte[] bytes = new byte[readInt()];
        input().get(bytes);
        return bytes;
    }

    public <T> void m_236828_(Collection<T> collection, BiConsumer<FriendlyByteBuf, T> writer) {
        writeInt(collection.size());
        collection.forEach(element -> writer.accept(this, element));
    }

    public <T> List<T> m_236845_(Function<FriendlyByteBuf, T> reader) {
        int size = readInt();
        List<T> list = new ArrayList<>();
        for (int i = 0; i < size; i++) list.add(reader.apply(this));
        return list;
    }
}
