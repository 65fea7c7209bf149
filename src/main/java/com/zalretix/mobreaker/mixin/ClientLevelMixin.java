/*
 * Keeps, on each ClientLevel, the set of chunk positions passed in through IClientLevelAccess.
 */
package com.zalretix.mobreaker.mixin;

import com.zalretix.mobreaker.api.IClientLevelAccess;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.level.ChunkPos;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(ClientLevel.class)
public abstract class ClientLevelMixin implements IClientLevelAccess {
    /**
     * Duplicates collapse to one entry, and removing a position that is not there does nothing.
     */
    @Unique
    private final Set<ChunkPos> loadedChunks = new HashSet<>();

    @Override
    @Unique
    public void addLoadedChunk(ChunkPos chunkPos) {
        loadedChunks.add(chunkPos);
    }

    @Override
    @Unique
    public void removeLoadedChunk(ChunkPos chunkPos) {
        loadedChunks.remove(chunkPos);
    }

    @Override
    @Unique
    public Set<ChunkPos> getCurrentLevelLoadedChunk() {
        // Returns the live set, not a copy; ClientSyncTest copies it before posting unload events.
        return loadedChunks;
    }
}
