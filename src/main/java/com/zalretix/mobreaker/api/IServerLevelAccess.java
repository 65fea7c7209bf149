/*
 * Server-level hook that collects changed chunk positions and later syncs them.
 */
package com.zalretix.mobreaker.api;

import net.minecraft.world.level.ChunkPos;

public interface IServerLevelAccess {
    void addUpdatedChunk(ChunkPos chunkPos);
    void SyncUpdatedChunk();
}
