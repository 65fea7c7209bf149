/*
 * Draws two client-side effects for blocks whose damage each chunk keeps in a map from block
 * position to a list of integers. The first is a crack texture chosen from remaining lath
 * durability or from damage dealt. The second is a textured lath overlay on each exposed side of
 * the block. Both passes take the client level's loaded chunks, skip those beyond the configured
 * render distance or outside the view frustum, then filter single blocks by shape, frustum and
 * distance to the player. In each list, index 0 is damage compared against block resistance, index
 * 1 is a lath type id, and index 2 is subtracted from lath durability.
 */
package com.zalretix.mobreaker.helper;

import com.google.common.collect.Maps;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.SheetedDecalTextureGenerator;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.zalretix.mobreaker.api.IChunkAccess;
import com.zalretix.mobreaker.api.IClientLevelAccess;
import com.zalretix.mobreaker.api.ILevelRendererAccess;
import com.zalretix.mobreaker.config.CommonConfig;
import com.zalretix.mobreaker.item.LathItem;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.resources.model.ModelBakery;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Position;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.client.model.data.ModelData;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;

public class RenderHelper {
    /**
     * Overlay textures for lath types 1 to 7; getLathOverlay maps each id to one of these and
     * returns null for any other id, which renderLathOverlay then skips.
     */
    public static final ResourceLocation OVERLAY_NETHERITE = new ResourceLocation("mob_breaker", "textures/item/swaggiest_lath_ever.png");
    public static final ResourceLocation OVERLAY_OBSIDIAN = new ResourceLocation("mob_breaker", "textures/item/obsidian_lath.png");
    public static final ResourceLocation OVERLAY_IRON = new ResourceLocation("mob_breaker", "textures/item/iron_lath.png");
    public static final ResourceLocation OVERLAY_DEEPSLATE = new ResourceLocation("mob_breaker", "textures/item/deepslate_lath.png");
    public static final ResourceLocation OVERLAY_STONE = new ResourceLocation("mob_breaker", "textures/item/stone_lath.png");
    public static final ResourceLocation OVERLAY_WOOD = new ResourceLocation("mob_breaker", "textures/item/wooden_lath.png");
    public static final ResourceLocation OVERLAY_EXPLOSIVE = new ResourceLocation("mob_breaker", "textures/item/explosive_lath.png");

    /**
     * Draws crack stages through the crumbling buffer of the renderer's RenderBuffers. It returns
     * without drawing if the client level or the renderer lacks its access interface. Each block
     * is pushed, translated by its offset from the camera and popped, so the caller's pose stack
     * ends where it started.
     */
    public static void renderBroken(Camera camera, PoseStack poseStack, LevelRenderer levelRenderer){
        ClientLevel clientLevel = Minecraft.m_91087_().f_91073_;
        if (!(clientLevel instanceof IClientLevelAccess clientLevelAccess)){
            return;
        }
        Vec3 cameraPos = camera.m_90583_();
        Set<ChunkPos> loadedChunk = getLoadedChunk(clientLevelAccess);
        if (!(levelRenderer instanceof ILevelRendererAccess iLevelRendererAccess)){
            return;
        }
        RenderBuffers renderBuffers = iLevelRendererAccess.getRenderBuffers();
        Frustum frustum = levelRenderer.getFrustum();
        for (ChunkPos chunkPos : loadedChunk) {
            double x = chunkPos.m_151390_() - cameraPos.f_82479_;
            double z = chunkPos.m_151393_() - cameraPos.f_82481_;
            // Squared horizontal distance from the camera to a point of the chunk, compared
            // against the squared setting to avoid a square root: with a setting of 64, a point 40
            // blocks east and 50 south gives 1600 + 2500 = 4100 > 4096 and is skipped.
            if (x * x + z * z > (CommonConfig.RENDER_DISTANCE.get() * CommonConfig.RENDER_DISTANCE.get()))
                continue;

            // The box spans the chunk's full column between the level's height limits, so the
            // frustum test keeps a chunk if any part of it could be on screen.
            AABB chunkBox = new AABB(chunkPos.m_45604_(), clientLevel.m_141937_(), chunkPos.m_45605_(), chunkPos.m_45608_(), clientLevel.m_151558_(), chunkPos.m_45609_());
            if(!frustum.m_113029_(chunkBox))
                continue;

            LevelChunk levelChunk = clientLevel.m_6325_(chunkPos.f_45578_, chunkPos.f_45579_);
            if (!(levelChunk instanceof IChunkAccess chunkAccess)){
                continue;
            }
            Map<BlockPos, List<Integer>> map = chunkAccess.getChunkDamageMap();
            for (Map.Entry<BlockPos, List<Integer>> entry : map.entrySet()){
                BlockPos blockPos = entry.getKey();
                List<Integer> info = entry.getValue();
                BlockState blockState = clientLevel.m_8055_(blockPos);
                VoxelShape voxelshape = blockState.m_60808_(clientLevel, blockPos);
                // Blocks with an empty shape have nothing to crack; the rest are tested by their
                // shape's bounds moved to the block position.
                if (voxelshape.m_83281_() || !frustum.m_113029_(voxelshape.m_83215_().m_82338_(blockPos)))
                    continue;

                // Skips blocks farther than the render distance from the local player, blocks with
                // no damage, and blocks whose damage has reached their resistance.
                if (blockPos.m_123331_(Minecraft.m_91087_().f_91074_.m_20097_()) > (CommonConfig.RENDER_DISTANCE.get() * CommonConfig.RENDER_DISTANCE.get()) || info.get(0) <= 0 || info.get(0) >= BlockBreakHelper.getBlockResistance(clientLevel, blockPos))
                    continue;

                LathItem lathItem = LathItem.getLath(info.get(1));
                // With a lath, the stage follows durability left: durability 100 with 30 used
                // gives 70 * 10 / 100 = 7, truncated by the cast and capped at 9 by Math.min.
                // Without a lath, it is the share of resistance dealt: damage 3 against resistance
                // 10 gives 3.
                int stage = lathItem != null ? (int) Math.min((double) (lathItem.getDurability() - info.get(2)) * 10 / lathItem.getDurability(), 9) : (int) ((double)info.get(0) * 10 / BlockBreakHelper.getBlockResistance(clientLevel, blockPos));
                // A lath with no durability left, or a stage outside 0 to 9, draws no crack.
                // Blocks with no lath always get one, since the check above already keeps damage
                // below resistance.
                if (lathItem == null || lathItem.getDurability() - info.get(2) != 0 && stage >= 0 && stage < 10){
                    poseStack.m_85836_();
                    poseStack.m_85837_(blockPos.m_123341_() - cameraPos.f_82479_, blockPos.m_123342_() - cameraPos.f_82480_, blockPos.m_123343_() - cameraPos.f_82481_);
                    PoseStack.Pose pose = poseStack.m_85850_();
                    // The decal generator derives texture coordinates for the stage's crack sprite
                    // from vertex positions under the current pose and normal matrices, so the
                    // crack covers whatever model the block has.
                    VertexConsumer vertexConsumer = new SheetedDecalTextureGenerator(renderBuffers.m_110108_().m_6299_(ModelBakery.f_119229_.get(stage)), pose.m_252922_(), pose.m_252943_(), 1.0F);
                    ModelData modelData = clientLevel.getModelDataManager().getAt(blockPos);
                    // Falls back to ModelData.EMPTY when the manager holds nothing for this
                    // position, so the block renderer always gets a value.
                    Minecraft.m_91087_().m_91289_().renderBreakingTexture(clientLevel.m_8055_(blockPos), blockPos, clientLevel, poseStack, vertexConsumer, modelData == null ? ModelData.EMPTY : modelData);
                    poseStack.m_85849_();
                }

            }

        }

    }

    /**
     * Unlike renderBroken, this pass binds its own texture and shader and draws through the shared
     * Tesselator buffer, one QUADS batch per lath type. It needs no renderer access interface, and
     * it does not compare damage with resistance.
     */
    public static void renderLathOverlay(PoseStack poseStack, Camera camera, LevelRenderer levelRenderer) {
        ClientLevel clientLevel = Minecraft.m_91087_().f_91073_;
        if (!(clientLevel instanceof IClientLevelAccess clientLevelAccess)){
            return;
        }
        Set<ChunkPos> loadedChunks = getLoadedChunk(clientLevelAccess);
        Map<BlockPos, List<Integer>> sumMap = Maps.newHashMap();
        Vec3 cameraPos = camera.m_90583_();
        Frustum frustum = levelRenderer.getFrustum();

        for (ChunkPos chunkPos: loadedChunks) {
            double x = chunkPos.m_151390_() - cameraPos.f_82479_;
            double z = chunkPos.m_151393_() - cameraPos.f_82481_;
            if (x * x + z * z > (CommonConfig.RENDER_DISTANCE.get() * CommonConfig.RENDER_DISTANCE.get()))
                continue;

            AABB chunkBox = new AABB(chunkPos.m_45604_(), clientLevel.m_141937_(), chunkPos.m_45605_(), chunkPos.m_45608_(), clientLevel.m_151558_(), chunkPos.m_45609_());
            if(!frustum.m_113029_(chunkBox))
                continue;

            LevelChunk levelChunk = clientLevel.m_6325_(chunkPos.f_45578_, chunkPos.f_45579_);
            if (levelChunk instanceof IChunkAccess chunkAccess) {
                // putAll keeps the later value when two maps share a position.
                sumMap.putAll(chunkAccess.getChunkDamageMap());
            }
        }

        // 按照Integer类型分类sumMap，并且过滤掉不必要方块
        Map<Integer, List<Map.Entry<BlockPos, List<Integer>>>> map = sumMap.entrySet().stream()
                .filter(blockEntry -> blockEntry.getKey().m_123331_(Minecraft.m_91087_().f_91074_.m_20097_()) <= (CommonConfig.RENDER_DISTANCE.get() * CommonConfig.RENDER_DISTANCE.get()))
                .collect(Collectors.groupingBy(groupEntry -> groupEntry.getValue().get(1)));

        // 分批次，为每个材质单独渲染
        for (Map.Entry<Integer, List<Map.Entry<BlockPos, List<Integer>>>> entry : map.entrySet()){
            int overlayType = entry.getKey();
            List<Map.Entry<BlockPos, List<Integer>>> entries = entry.getValue();

            ResourceLocation lathOverlay = getLathOverlay(overlayType);
            // No buffer has been begun for such a group yet, so skipping it leaves nothing open.
            if (lathOverlay == null)
                continue;
            RenderSystem.setShaderTexture(0, lathOverlay);

            // 设置渲染参数
            RenderSystem.setShader(GameRenderer::m_172749_);

            // Each group that gets this far begins exactly one batch and ends it after the loop,
            // even if every block in it is skipped.
            BufferBuilder bufferbuilder = Tesselator.m_85913_().m_85915_();
            bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85820_);
            for (Map.Entry<BlockPos, List<Integer>> lathEntry : entries){

                // 过滤掉不可见的块
                BlockPos blockPos = lathEntry.getKey();
                VoxelShape voxelshape = clientLevel.m_8055_(blockPos).m_60808_(clientLevel, blockPos);
                if (voxelshape.m_83281_())
                    continue;
                if (!frustum.m_113029_(voxelshape.m_83215_().m_82338_(blockPos)))
                    continue;

                renderLathOnBlock(poseStack, blockPos, camera, bufferbuilder);
            }
            // Ends the batch and draws it with the shader and texture set above, which is why both
            // are set before any vertex is added.
            BufferUploader.m_231202_(bufferbuilder.m_231175_());
        }
    }

    @Nullable
    private static ResourceLocation getLathOverlay(int i){
        return switch (i) {
            case 1 -> OVERLAY_WOOD;
            case 2 -> OVERLAY_STONE;
            case 3 -> OVERLAY_DEEPSLATE;
            case 4 -> OVERLAY_IRON;
            case 5 -> OVERLAY_OBSIDIAN;
            case 6 -> OVERLAY_NETHERITE;
            case 7 -> OVERLAY_EXPLOSIVE;
            default -> null;
        };
    }

    /**
     * A face is drawn only where the neighbouring cell fails the block state check, so sides
     * pressed against such a block stay hidden.
     */
    private static boolean shouldRenderLathByFace(Level level, BlockPos pos, Direction direction){
        BlockPos blockPos = getLathOverlayPos(pos, direction);
        BlockState blockState = level.m_8055_(blockPos);
        return !blockState.m_60804_(level, blockPos);
    }

    /**
     * The neighbour lies opposite the face direction: for EAST it is the block one step west,
     * which is also the cell the quad is pushed into.
     */
    private static BlockPos getLathOverlayPos(BlockPos pos, Direction direction){
        return pos.m_121945_(direction.m_122424_());
    }

    private static Set<ChunkPos> getLoadedChunk(IClientLevelAccess clientLevelAccess){
        return clientLevelAccess.getCurrentLevelLoadedChunk();
    }

    /**
     * Light is sampled from that same neighbour cell, since the quad sits there rather than inside
     * the block. The value goes unchanged to every vertex of the face.
     */
    private static int getLightLevel(Level level, BlockPos pos, Direction direction){
        BlockPos blockPos = getLathOverlayPos(pos, direction);
        return LevelRenderer.m_109541_(level, blockPos);
    }

    /**
     * Each drawn face gets its own push and pop and starts again from the block's offset to the
     * camera, so one face's translation never carries into the next.
     */
    private static void renderLathOnBlock(PoseStack poseStack, BlockPos pos, Camera camera, BufferBuilder bufferbuilder){

        Arrays.stream(Direction.values())
                .filter(direction -> shouldRenderLathByFace(Minecraft.m_91087_().f_91073_,pos, direction))
                .forEach(direction -> {
                    poseStack.m_85836_();
                    Position position = camera.m_90583_();
                    poseStack.m_85837_(pos.m_123341_() - position.m_7096_(), pos.m_123342_() - position.m_7098_(), pos.m_123343_() - position.m_7094_());
                    translatePoseStackByFace(poseStack, direction);
                    // 渲染面
                    renderCubeFace(poseStack, direction, bufferbuilder, getLightLevel(Minecraft.m_91087_().f_91073_, pos, direction));
                    poseStack.m_85849_();
                });
    }

    /**
     * Shifts the unit cube one block plus 0.001 toward the neighbour checked for this face, so the
     * chosen face lands just outside the opposite side. For EAST, the face at x = 1 ends at x =
     * -0.001, in front of the block's west side. The extra 0.001 keeps the quad off the block
     * surface so the two do not fight for depth.
     */
    private static void translatePoseStackByFace(PoseStack poseStack, Direction face){
        switch (face) {
            case EAST -> poseStack.m_85837_(-1.001, 0, 0);
            case WEST -> poseStack.m_85837_(1.001, 0, 0);
            case NORTH -> poseStack.m_85837_(0, 0, 1.001);
            case SOUTH -> poseStack.m_85837_(0, 0, -1.001);
            case UP -> poseStack.m_85837_(0, -1.001, 0);
            case DOWN -> poseStack.m_85837_(0, 1.001, 0);
        }
    }

    /**
     * Emits four vertices in the order getFacePositions gives them, coloured opaque white so the
     * texture shows unchanged. u and v stretch the whole texture over the face: an UP corner at
     * (1, 1, 0) gets u = 1, v = 1 - 0 = 1, and a WEST corner at (0, 1, 1) gets u = 1 - 1 = 0, v =
     * 1 - 1 = 0.
     */
    private static void renderCubeFace(PoseStack poseStack, Direction face, BufferBuilder bufferbuilder, int lightLevel) {
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        float[][] positions = getFacePositions(face);
        for (int i = 0; i < 4; i++) {
            float x = positions[i][0];
            float y = positions[i][1];
            float z = positions[i][2];
            float u = switch (face) {
                case WEST -> 1f - z;
                case EAST -> z;
                case NORTH, UP -> x;
                default -> 1f - x;
            };

            float v = switch (face) {
                case UP, DOWN -> 1f - z;
                default -> 1f - y;
            };
            // 直接从BufferBuilder获取并配置VertexConsumer
            bufferbuilder.m_252986_(matrix, x, y, z)
                    .m_85950_(1.0f, 1.0f, 1.0f, 1.0f)
                    .m_7421_(u, v)
                    .m_85969_(lightLevel)
                    .m_5752_();
        }
    }

    /**
     * Four corners per face of the unit cube, every coordinate 0 or 1; renderCubeFace reads
     * exactly four rows, so each entry must keep that count.
     */
    private static float[][] getFacePositions(Direction face) {
        return switch (face) {
            case WEST -> new float[][] {{0, 0, 0}, {0, 1, 0}, {0, 1, 1}, {0, 0, 1}};
            case EAST -> new float[][] {{1, 0, 1}, {1, 1, 1}, {1, 1, 0}, {1, 0, 0}};
            case NORTH -> new float[][] {{1, 0, 0}, {1, 1, 0}, {0, 1, 0}, {0, 0, 0}};
            case SOUTH -> new float[][] {{0, 0, 1}, {0, 1, 1}, {1, 1, 1}, {1, 0, 1}};
            case UP -> new float[][] {{0, 1, 0}, {1, 1, 0}, {1, 1, 1}, {0, 1, 1}};
            case DOWN -> new float[][] {{0, 0, 1}, {1, 0, 1}, {1, 0, 0}, {0, 0, 0}};
        };
    }
}
