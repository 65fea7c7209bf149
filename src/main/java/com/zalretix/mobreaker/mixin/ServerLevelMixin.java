/*
 * Adds two server-side jobs to ServerLevel. addUpdatedChunk queues the positions of changed
 * chunks, and SyncUpdatedChunk later passes each queued chunk's damage to every entry of m_6907_
 * and then empties the queue. At the head of tickChunk, sampled block positions in a damaged chunk
 * have their damage lowered by the configured recover expression.
 */
package com.zalretix.mobreaker.mixin;

import com.zalretix.mobreaker.api.IChunkAccess;
import com.zalretix.mobreaker.api.IServerLevelAccess;
import com.zalretix.mobreaker.config.CommonConfig;
import com.zalretix.mobreaker.helper.BlockBreakHelper;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.LevelChunk;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerLevel.class)
public abstract class ServerLevelMixin implements IServerLevelAccess {
    /**
     * Chunks changed since the last sync, each queued once.
     */
    @Unique
    private final Set<ChunkPos> updatedChunks = new LinkedHashSet<>();

    @Override
    @Unique
    public void addUpdatedChunk(ChunkPos chunkPos) {
        // A chunk changed many times before a sync is queued, and sent, only once.
        updatedChunks.add(chunkPos);
    }

    @Override
    @Unique
    public void SyncUpdatedChunk() {
        ServerLevel level = (ServerLevel) (Object) this;
        for (ChunkPos chunkPos : updatedChunks) {
            // A chunk that is not an IChunkAccess is skipped, but the clear below still removes it
            // from the queue.
            if (level.m_6325_(chunkPos.f_45578_, chunkPos.f_45579_) instanceof IChunkAccess chunkAccess) {
                level.m_6907_().forEach(chunkAccess::SyncChunkDamage);
            }
        }
        updatedChunks.clear();
    }

    /**
     * Block Recover: each random tick position of the chunk (randomTickSpeed per 16-high section)
     * that holds damage loses the Recover Expression's amount.
     */
    @Inject(method = "tickChunk", at = @At("HEAD"))
    private void onTickChunk(LevelChunk chunk, int randomTickSpeed, CallbackInfo ci) {
        // Undamaged chunks return before any sampling, and so does every chunk while recovery is
        // switched off.
        if (!CommonConfig.BLOCK_HEAL_OPEN.get() || !(chunk instanceof IChunkAccess chunkAccess) || chunkAccess.getChunkDamageMap().isEmpty()) return;
        ServerLevel level = (ServerLevel) (Object) this;
        ChunkPos chunkPos = chunk.m_7697_();
        for (int sectionY = level.m_141937_(); sectionY < level.m_151558_(); sectionY += 16) {
            for (int i = 0; i < randomTickSpeed; i++) {
                BlockPos blockPos = new BlockPos(chunkPos.m_45604_() + level.f_46441_.m_188503_(16), sectionY + level.f_46441_.m_188503_(16), chunkPos.m_45605_() + level.f_46441_.m_188503_(16));
                List<Integer> damage = chunkAccess.getBlockDamage(blockPos);
                // A record whose block damage is 0, such as a lath alone (0, 1, 417), is not
                // healed.
                if (damage != null && damage.get(0) > 0) {
                    // Every r and every t in the expression text is replaced: r by the block's
                    // resistance and t by m_46468_() / 24000 in integer division, so 47999 gives
                    // 1.
                    double amount = BlockBreakHelper.eval(CommonConfig.BLOCK_HEAL_AMOUNT.get()
                            .replace("r", String.valueOf(BlockBreakHelper.getBlockResistance(level, blockPos)))
                            .replace("t", String.valueOf(level.m_46468_() / 24000)));
                    // A NaN result heals nothing.
                    if (!Double.isNaN(amount)) {
                        // The int cast truncates, so 2.7 heals 2. The true flag, as the tests use
                        // it, changes the block's own damage and leaves any lath as it is.
                        chunkAccess.addChunkDamage(blockPos, -(int) amount, true);
                    }
                }
            }
        }
    }
}
