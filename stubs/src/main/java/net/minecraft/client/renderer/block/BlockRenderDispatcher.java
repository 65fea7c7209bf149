// Stand-in for Minecraft's BlockRenderDispatcher: draws a block's breaking texture as the six faces of its shape.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.client.model.data.ModelData;
import org.joml.Matrix4f;

/**
 * Unlike Minecraft, which tessellates the block's baked model, this stub sends only position
 * vertices for the six faces of the shape's bounding box.
 */
public class BlockRenderDispatcher {
    public void renderBreakingTexture(BlockState state, BlockPos pos, Level level, PoseStack poseStack, VertexConsumer consumer, ModelData modelData) {
        AABB box = state.m_60808_(level, pos).m_83215_();
        double[][] bounds = {{box.minX, box.maxX}, {box.minY, box.maxY}, {box.minZ, box.maxZ}};
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        for (int face = 0; face < 6; face++) {
            for (int corner = 0; corner < 4; corner++) {
                double[] point = new double[3];
                point[face / 2] = bounds[face / 2][face % 2];
                point[(face / 2 + 1) % 3] = bounds[(face / 2 + 1) % 3][corner / 2];
                point[(face / 2 + 2) % 3] = bounds[(face / 2 + 2) % 3][(corner + corner / 2) % 2];
                consumer.m_252986_(pose, (float) point[0], (float) point[1], (float) point[2]).m_5752_();
            }
        }
    }
}
