// Stand-in for Minecraft's RenderBuffers: the renderer's buffer sources.
package net.minecraft.client.renderer;

public class RenderBuffers {
    private final MultiBufferSource crumblingBufferSource = new MultiBufferSource();

    public MultiBufferSource m_110108_() {
        return crumblingBufferSource;
    }
}
