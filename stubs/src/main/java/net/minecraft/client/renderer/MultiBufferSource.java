// Stand-in for Minecraft's MultiBufferSource: one recording buffer per render type.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.HashMap;
import java.util.Map;

public class MultiBufferSource {
    public final Map<RenderType, BufferBuilder> buffers = new HashMap<>();

    public VertexConsumer m_6299_(RenderType type) {
        return buffers.computeIfAbsent(type, t -> new BufferBuilder());
    }
}
