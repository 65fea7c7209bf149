/*
 * Carries a chunk's block damage entries to the client as a chunk x, a chunk z and a list of
 * strings. encode and decode must keep the same order: two ints, then the list with each string
 * written as a byte array. On the client, the handler replaces the chunk's damage map with the
 * deserialized entries.
 */
package com.zalretix.mobreaker.network;

import com.zalretix.mobreaker.api.IChunkAccess;
import com.zalretix.mobreaker.api.IClientLevelAccess;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.network.NetworkEvent;

/**
 * @Description 用于区块方块损坏数据同步的数据包
 */
public record ChunkDamageSyncPacket(int x, int z, List<String> info) {
    public static ChunkDamageSyncPacket decode(FriendlyByteBuf buf) {
        return new ChunkDamageSyncPacket(
                buf.readInt(),
                buf.readInt(),
                buf.m_236845_(friendlyByteBuf ->
                        new String(friendlyByteBuf.m_130052_())));
    }

    public static void encode(ChunkDamageSyncPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.x);
        buf.writeInt(msg.z);
        buf.m_236828_(msg.info, (friendlyByteBuf, string) -> friendlyByteBuf.m_130087_(string.getBytes()));
    }

    public static void handler(ChunkDamageSyncPacket msg, Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            if (msg != null){
                context.get().enqueueWork(() -> {
                    // Does nothing on the server side or for chunks outside the client level's
                    // loaded set.
                    if (!context.get().getDirection().getReceptionSide().isServer() && ((IClientLevelAccess) Minecraft.m_91087_().f_91073_).getCurrentLevelLoadedChunk().contains(new ChunkPos(msg.x, msg.z))) {
                        LevelChunk levelChunk = Minecraft.m_91087_().f_91073_.m_6325_(msg.x, msg.z);
                        if (levelChunk instanceof IChunkAccess iChunkAccess) {
                            // Clearing first makes the packet a full replacement, so any entry
                            // missing from the list disappears.
                            iChunkAccess.getChunkDamageMap().clear();
                            msg.info.forEach(iChunkAccess::chunkDamageMapDeserialize);
                        }
                    }
                });
            }
        });
        // The packet is marked handled at once; the queued work runs later on the main thread.
        context.get().setPacketHandled(true);
    }
}
