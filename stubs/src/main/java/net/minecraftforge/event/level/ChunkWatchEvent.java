// Stand-in for Forge's ChunkWatchEvent: a player starts watching a chunk.
package net.minecraftforge.event.level;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.eventbus.api.Event;

/**
 * Forge's event also gives the chunk position and the server level.
 */
public class ChunkWatchEvent extends Event {
    private final ServerPlayer player;
    private final LevelChunk chunk;

    public ChunkWatchEvent(ServerPlayer player, LevelChunk chunk) {
        this.player = player;
        this.chunk = chunk;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    public LevelChunk getChunk() {
        return chunk;
    }

    public static class Watch extends ChunkWatchEvent {
        public Watch(ServerPlayer player, LevelChunk chunk) {
            super(player, chunk);
        }
    }
}
