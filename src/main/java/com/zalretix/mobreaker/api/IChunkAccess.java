/*
 * Per-chunk block damage contract: a map from block position to an integer list, with NBT and
 * string serialization, per-player sync, and separate entry points for adding damage and laths.
 */
package com.zalretix.mobreaker.api;

import com.zalretix.mobreaker.item.LathItem;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.Nullable;

public interface IChunkAccess {

    Map<BlockPos, List<Integer>> getChunkDamageMap();

    void chunkDamageMapDeserialize(String damage);

    ListTag chunkDamageMapSerialize();

    void updateBlockDamage(BlockPos pos, List<Integer> damage);



    /**
     * Null when the position has no entry; BreakBlockCommand then builds a fresh three-element
     * list.
     */
    @Nullable
    List<Integer> getBlockDamage(BlockPos pos);

    void SyncChunkDamage(ServerPlayer player);

    boolean addChunkDamage(BlockPos pos, int amount, boolean ignoreLath);
    boolean addLath(BlockPos pos, LathItem lath);

    String chunkDamageMapSerializeToString(BlockPos pos, List<Integer> damage);
}
