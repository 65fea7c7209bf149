// Stand-in for Minecraft's LevelRenderer: its buffers and frustum; the stand-in has no light engine, so every block is lit full bright.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class LevelRenderer {
    private final RenderBuffers f_109464_ = new RenderBuffers();
    private final Frustum frustum;

    public LevelRenderer(Frustum frustum) {
        this.frustum = frustum;
    }

    public Frustum getFrustum() {
        return frustum;
    }

    public static int m_109541_(Level level, BlockPos pos) {
        // Always 15728880, whatever the level and pos; Minecraft reads the light at pos.
        return 15 << 20 | 15 << 4;
    }
}
