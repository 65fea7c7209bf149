/*
 * Checks how chunk damage moves between a test ServerLevel and the one shared ClientLevel. It
 * covers saving and loading chunk data, syncing on a tick or when a chunk is watched, ignoring
 * client chunks that are unloaded, and drawing crack and lath overlays through the render stage
 * events. The client level outlives each test instance, so every test first unloads the client
 * chunks recorded so far and then works in its own chunk column, x 0 to 3.
 */
package com.zalretix.mobreaker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.PoseStack;
import com.zalretix.mobreaker.api.IChunkAccess;
import com.zalretix.mobreaker.api.IClientLevelAccess;
import com.zalretix.mobreaker.api.ILevelRendererAccess;
import com.zalretix.mobreaker.config.CommonConfig;
import com.zalretix.mobreaker.init.MobBreakerItems;
import com.zalretix.mobreaker.item.LathItem;
import java.util.List;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.resources.model.ModelBakery;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ChunkDataEvent;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.event.level.ChunkWatchEvent;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClientSyncTest {
    final ServerLevel level = new ServerLevel(Blocks.BEDROCK, Blocks.COBBLESTONE);
    final ServerPlayer player = new ServerPlayer(level);
    /**
     * The same client level for all tests, while each test instance builds its own server level.
     */
    final ClientLevel client = Minecraft.m_91087_().f_91073_;
    /**
     * The frustum spans 1000 blocks each way, so it encloses every test block.
     */
    final LevelRenderer renderer = new LevelRenderer(new Frustum(new AABB(-1000, -1000, -1000, 1000, 1000, 1000)));

    @BeforeAll
    static void boot() {
        ModLoader.load();
    }

    @BeforeEach
    void unloadClientChunks() {
        level.addFreshEntity(player);
        // The set is copied because posting Unload events can change the live set being walked.
        for (ChunkPos pos : List.copyOf(((IClientLevelAccess) client).getCurrentLevelLoadedChunk())) {
            MinecraftForge.EVENT_BUS.post(new ChunkEvent.Unload(client.m_6325_(pos.f_45578_, pos.f_45579_)));
        }
    }

    static IChunkAccess chunk(net.minecraft.world.level.Level level, BlockPos pos) {
        return (IChunkAccess) level.m_46745_(pos);
    }

    MultiBufferSource render() {
        // Cleared so that each render call counts only its own uploads.
        BufferUploader.DRAWN.clear();
        // Every stage is posted, so the overlays are drawn whichever stage they listen to.
        for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.values()) {
            MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, renderer, new PoseStack(), new Camera(new Vec3(0, 3, 0))));
        }
        return ((ILevelRendererAccess) renderer).getRenderBuffers().m_110108_();
    }

    @Test
    void damageIsSavedWithTheChunkAndLoadedBack() {
        BlockPos pos = new BlockPos(1, 1, 1);
        chunk(level, pos).addChunkDamage(pos, 500, false);
        chunk(level, pos).addLath(new BlockPos(2, 1, 1), (LathItem) MobBreakerItems.IRON_LATH.get());
        CompoundTag data = new CompoundTag();
        MinecraftForge.EVENT_BUS.post(new ChunkDataEvent.Save(level.m_46745_(pos), data));
        // The damage map is saved as a list of string tags, type 8, one per block in the form x,
        // y, z, damage, lath, durability. Sorting makes the check independent of map order.
        assertEquals(List.of("1, 1, 1, 500, 0, 0", "2, 1, 1, 0, 4, 1575"), data.m_128437_("ChunkDamageMap", 8).stream().map(Tag::m_7916_).sorted().toList());

        LevelChunk fresh = new ServerLevel().m_6325_(0, 0);
        // Loading that tag into a chunk of a new level rebuilds an equal map.
        MinecraftForge.EVENT_BUS.post(new ChunkDataEvent.Load(fresh, data));
        assertEquals(chunk(level, pos).getChunkDamageMap(), ((IChunkAccess) fresh).getChunkDamageMap());
    }

    @Test
    void serverChangesReachTheClientAfterATickOrOnWatch() {
        BlockPos pos = new BlockPos(1, 1, 1);
        client.m_6325_(0, 0);
        chunk(level, pos).addChunkDamage(pos, 500, false);
        // A server-side change does not reach the client until the next level tick sends it.
        assertNull(chunk(client, pos).getBlockDamage(pos));
        level.tick();
        assertEquals(List.of(500, 0, 0), chunk(client, pos).getBlockDamage(pos));
        chunk(level, pos).addChunkDamage(pos, -500, false);
        level.tick();
        // Taking off all damage removes the entry, and the tick carries that removal to the client
        // as well.
        assertTrue(chunk(client, pos).getChunkDamageMap().isEmpty());

        BlockPos other = new BlockPos(17, 1, 1);
        client.m_6325_(1, 0);
        chunk(level, other).addChunkDamage(other, 300, false);
        // A Watch event sends the chunk's damage at once, without waiting for a tick.
        MinecraftForge.EVENT_BUS.post(new ChunkWatchEvent.Watch(player, level.m_46745_(other)));
        assertEquals(List.of(300, 0, 0), chunk(client, other).getBlockDamage(other));
    }

    @Test
    void cracksAndLathOverlaysAreDrawn() {
        BlockPos cracked = new BlockPos(33, 1, 1), lathed = new BlockPos(35, 1, 1);
        client.m_6325_(2, 0);
        for (BlockPos pos : List.of(cracked, lathed, new BlockPos(35, 0, 1))) client.setBlock(pos, Blocks.COBBLESTONE.defaultBlockState());
        chunk(level, cracked).addChunkDamage(cracked, 1027, false);
        chunk(level, lathed).addLath(lathed, (LathItem) MobBreakerItems.WOODEN_LATH.get());
        // The true call puts 100 on the block past the lath; the false call takes 209 off the
        // lath, leaving 208 of 417.
        chunk(level, lathed).addChunkDamage(lathed, 100, true);
        chunk(level, lathed).addChunkDamage(lathed, 209, false);
        level.tick();

        MultiBufferSource crumbling = render();
        // Each of the two crumbling stage buffers holds 24 vertices, four for each of a cube's six
        // faces.
        assertEquals(24, crumbling.buffers.get(ModelBakery.f_119229_.get(4)).vertices.size());
        assertEquals(24, crumbling.buffers.get(ModelBakery.f_119229_.get(5)).vertices.size());
        // Only the lathed block gets a lath overlay: one upload with the wooden lath texture and
        // 20 vertices.
        assertEquals(1, BufferUploader.DRAWN.size());
        assertEquals(new ResourceLocation("mob_breaker:textures/item/wooden_lath.png"), BufferUploader.DRAWN.get(0).texture());
        assertEquals(20, BufferUploader.DRAWN.get(0).buffer().vertices().size());
    }

    @Test
    void unloadedChunksAndFarBlocksAreLeftAlone() {
        BlockPos pos = new BlockPos(49, 1, 1);
        client.m_6325_(3, 0);
        client.setBlock(pos, Blocks.COBBLESTONE.defaultBlockState());
        chunk(level, pos).addChunkDamage(pos, 500, false);
        level.tick();
        // Once the client chunk is unloaded the next sync does not reach it, so the client keeps
        // 500 while the server holds 1000.
        MinecraftForge.EVENT_BUS.post(new ChunkEvent.Unload(client.m_6325_(3, 0)));
        chunk(level, pos).addChunkDamage(pos, 500, false);
        level.tick();
        assertEquals(List.of(500, 0, 0), chunk(client, pos).getBlockDamage(pos));

        MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(client.m_6325_(3, 0)));
        // The block is about 49 blocks from the camera at 0 3 0. A render distance of 10 draws
        // nothing, while 128 draws its cracks at stage 2.
        CommonConfig.RENDER_DISTANCE.set(10);
        assertTrue(render().buffers.isEmpty());
        CommonConfig.RENDER_DISTANCE.set(128);
        assertEquals(24, render().buffers.get(ModelBakery.f_119229_.get(2)).vertices.size());
    }
}
