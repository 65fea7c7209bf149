// Stand-in for Forge's ChunkEvent: a chunk loaded into or unloaded from its level.
package net.minecraftforge.event.level;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.eventbus.api.Event;

public class ChunkEvent extends Event {
    private final ChunkAccess chunk;

    public ChunkEvent(ChunkAccess chunk) {
        this.chunk = chunk;
    }

    public ChunkAccess getChunk() {
        return chunk;
    }

    public Level getLevel() {
        return chunk instanceof LevelChunk levelChunk ? levelChunk.getLevel() : null;
    }

    public static class Load extends ChunkEvent {
        public Load(ChunkAccess chunk) {
            super(chunk);
        }
    }

    public static class Unload extends ChunkEvent {
        public Unload(ChunkAccess chunk) {
            super(chunk);
        }
    }
}
