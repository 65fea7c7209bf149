// Stand-in for Blaze3D's BufferUploader: records each buffer drawn with the texture bound at the time.
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.RenderSystem;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

public class BufferUploader {
    public static final List<Draw> DRAWN = new ArrayList<>();

    public static void m_231202_(BufferBuilder.RenderedBuffer buffer) {
        DRAWN.add(new Draw(RenderSystem.getShaderTexture(0), buffer));
    }

    public record Draw(ResourceLocation texture, BufferBuilder.RenderedBuffer buffer) {
    }
}
