/*
 * Client-level hook that tracks which chunk positions are currently loaded, kept as a set.
 */
package com.zalretix.mobreaker.api;

import java.util.Set;

import net.minecraft.world.level.ChunkPos;

public interface IClientLevelAccess {

    void addLoadedChunk(ChunkPos chunkPos);

    void removeLoadedChunk(ChunkPos chunkPos);

    Set<ChunkPos> getCurrentLevelLoadedChunk();
}
