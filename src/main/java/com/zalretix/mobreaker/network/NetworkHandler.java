/*
 * Creates the mod's single network channel and registers the chunk damage sync packet on it.
 */
package com.zalretix.mobreaker.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both sides must report version 1, or the channel treats them as incompatible.
     */
    public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation("mob_breaker", "mob_breaker"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals);
    private static int messageID = 0;

    /**
     * Each call takes the next message id, so call it once during setup, in the same order on both
     * sides.
     */
    public static void addNetworkMessage() {
        PACKET_HANDLER.registerMessage(messageID++, ChunkDamageSyncPacket.class, ChunkDamageSyncPacket::encode, ChunkDamageSyncPacket::decode, ChunkDamageSyncPacket::handler);
    }
}
