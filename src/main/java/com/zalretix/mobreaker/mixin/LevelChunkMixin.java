/*
 * Gives each LevelChunk a per-position damage record and the logic that applies, saves, loads and
 * syncs it. Every change goes through updateBlockDamage. It drops records that are all zero, and
 * calls m_46961_ once damage reaches the block's resistance. Otherwise it stores the list, calls
 * m_8092_(true) and reports the chunk to an IServerLevelAccess. addChunkDamage and addLath build
 * the new list, and a block type change clears the record. Saving and client sync share one "x, y,
 * z, values..." string format, which chunkDamageMapDeserialize reads back.
 */
package com.zalretix.mobreaker.mixin;

import com.google.common.collect.Maps;
import com.zalretix.mobreaker.api.IChunkAccess;
import com.zalretix.mobreaker.api.IServerLevelAccess;
import com.zalretix.mobreaker.compat.DTCompat;
import com.zalretix.mobreaker.config.CommonConfig;
import com.zalretix.mobreaker.helper.BlockBreakHelper;
import com.zalretix.mobreaker.item.LathItem;
import com.zalretix.mobreaker.network.ChunkDamageSyncPacket;
import com.zalretix.mobreaker.network.NetworkHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.level.chunk.UpgradeData;
import net.minecraft.world.level.levelgen.blending.BlendingData;
import net.minecraftforge.common.capabilities.ICapabilityProviderImpl;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.spongepowered.asm.mixin.injection.callback.LocalCapture;

@Mixin(LevelChunk.class)
public abstract class LevelChunkMixin extends ChunkAccess implements ICapabilityProviderImpl<LevelChunk>, IChunkAccess {
    @Shadow @Final private Level f_62776_;

    /**
     * Each list holds at least three ints: index 0 is accumulated damage, index 1 a lath type (0
     * for none), index 2 lath durability.
     */
    @Unique
    private final Map<BlockPos, List<Integer>> chunkDamageMap = Maps.newHashMap();

    public LevelChunkMixin(ChunkPos chunkPos, UpgradeData upgradeData, LevelHeightAccessor levelHeightAccessor, Registry<Biome> biomes, long seed, @Nullable LevelChunkSection[] levelChunkSections, @Nullable BlendingData blendingData) {
        super(chunkPos, upgradeData, levelHeightAccessor, biomes, seed, levelChunkSections, blendingData);
    }

    @Override
    @Unique
    public Map<BlockPos, List<Integer>> getChunkDamageMap() {
        return chunkDamageMap;
    }

    @Override
    @Unique
    public void chunkDamageMapDeserialize(String entry) {
        // Example: "1, 64, -3, 12, 2, 40" gives position (1, 64, -3) and list [12, 2, 40]. Fewer
        // than six parts are ignored, and a non-numeric part makes parseInt throw
        // NumberFormatException.
        String[] info = entry.split(", ");
        if(info.length < 6){
            return;
        }
        BlockPos blockPos = new BlockPos(Integer.parseInt(info[0]),Integer.parseInt(info[1]), Integer.parseInt(info[2]));
        // An entry whose damage is 0 or less and whose other values are all 0 removes any existing
        // record instead of storing an empty one.
        if(Integer.parseInt(info[3]) <= 0 && Arrays.stream(info).skip(3).noneMatch(s -> Integer.parseInt(s) != 0)){
            chunkDamageMap.remove(blockPos);
        }else {
            List<Integer> list = new ArrayList<>();
            for (int i = 3;i < info.length; i++){
                list.add(Integer.parseInt(info[i]));
            }
            chunkDamageMap.put(blockPos, list);
        }
    }

    @Override
    @Unique
    public ListTag chunkDamageMapSerialize() {
        ListTag listTag = new ListTag();
        for(Map.Entry<BlockPos, List<Integer>> entry : this.chunkDamageMap.entrySet()) {
            listTag.add(StringTag.m_129297_(chunkDamageMapSerializeToString(entry.getKey(), entry.getValue())));
        }
        return listTag;
    }

    @Override
    @Unique
    public String chunkDamageMapSerializeToString(BlockPos blockPos, List<Integer> list){
        // The same format is read by chunkDamageMapDeserialize, so the ", " separator must stay
        // identical on both sides.
        StringBuilder info = new StringBuilder(blockPos.m_123341_() + ", " + blockPos.m_123342_() + ", " + blockPos.m_123343_());
        for(int i : list){
            info.append(", ").append(i);
        }
        return info.toString();
    }

    @Inject(method = "setBlockState", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/block/state/BlockState;getBlock()Lnet/minecraft/world/level/block/Block;"), locals = LocalCapture.CAPTURE_FAILSOFT)
    private void onSetBlockState(BlockPos blockPos, BlockState blockState, boolean isMoving, CallbackInfoReturnable<BlockState> cir, int sectionY, LevelChunkSection section, boolean wasEmpty, int localX, int localY, int localZ, BlockState oldState){
        // Damage is cleared only when the Block itself changes. A state change within the same
        // block, such as a property update, keeps the record.
        if(oldState.m_60734_() != blockState.m_60734_()){
            chunkDamageMap.remove(blockPos);
        }
    }

    @Override
    @Unique
    public void updateBlockDamage(BlockPos blockPos, List<Integer> list){
        // Lists shorter than three cannot hold damage, lath type and durability, so they are
        // ignored.
        if(list.size() < 3){
            return;
        }
        int maxResistance = BlockBreakHelper.getBlockResistance(f_62776_, blockPos);
        if(maxResistance < 0){
            return;
        }
        BlockState blockState = f_62776_.m_8055_(blockPos);
        String blockID = ForgeRegistries.BLOCKS.getKey(blockState.m_60734_()).toString();
        // Invulnerable blocks, by ID or tag, have their damage forced to 0 while their lath data
        // is kept.
        if(CommonConfig.INVULNERABLE_BLOCK.get().contains(blockID) || CommonConfig.tagSearch(blockState, CommonConfig.INVULNERABLE_BLOCK.get()) != -1){
            list.set(0, 0);
        }
        // A record with no damage and no lath is deleted rather than kept as zeros.
        if(list.get(0) <= 0 && list.stream().skip(1).noneMatch(integer -> integer != 0)){
            chunkDamageMap.remove(blockPos);
        }else if(list.get(0) >= maxResistance){
            if(ModList.get().isLoaded("dynamictrees")){
                DTCompat.destroyBlock(f_62776_, blockPos);
            }
            f_62776_.m_46961_(blockPos, false);
            return;
        }else {
            chunkDamageMap.put(blockPos, list);
        }
        // Reached after both a removal and a store, so save and client sync pick up deletions too.
        m_8092_(true);
        if(f_62776_ instanceof IServerLevelAccess serverLevel){
            serverLevel.addUpdatedChunk(this.f_187604_);
        }
    }

    @Override
    @Unique
    public boolean addChunkDamage(BlockPos blockPos, int increment, boolean ignoreLath){
        if(BlockBreakHelper.getBlockResistance(f_62776_, blockPos) < 0){
            return false;
        }

        List<Integer> list = chunkDamageMap.get(blockPos);
        boolean broken = false;

        if(list != null){
            // The stored list is copied so it is only replaced through updateBlockDamage, and
            // never edited in place before the checks there.
            list = new ArrayList<>(list);
            // Positive damage is taken out of lath durability first unless ignoreLath is set.
            // Example: durability 5 and increment 8 leave 3 for the block, and the lath breaks.
            if(increment > 0 && list.get(1) != 0 && !ignoreLath){
                int durability = list.get(2);
                int min = Math.min(increment, durability);
                list.set(2, durability - min);
                // On a block matching Blocks.f_50077_, the lath absorbs the whole positive
                // increment and none reaches the block.
                increment = f_62776_.m_8055_(blockPos).m_60713_(Blocks.f_50077_) ? 0 : increment - min;
                if(list.get(2) <= 0){
                    LathItem lathItem = LathItem.getLath(list.get(1));
                    if(lathItem != null){
                        f_62776_.m_5594_(null, blockPos, lathItem.getSoundType().m_56775_(), SoundSource.BLOCKS, 1.0F, 1.0F);
                    }
                    list.set(1, 0);
                    broken = true;
                }
            }
            // A negative increment skips the lath and lowers damage, clamped at 0.
            if(increment !=0 ){
                int newDamage = Math.max(list.get(0) + increment, 0);
                list.set(0, newDamage);
            }
        }else {
            // A new position starts with no lath. A zero or negative first increment gives a
            // record that updateBlockDamage deletes straight away.
            list = Arrays.asList(increment, 0, 0);
        }
        updateBlockDamage(blockPos, list);
        return broken;
    }

    @Override
    @Unique
    public boolean addLath(BlockPos blockPos, LathItem lathItem){
        List<Integer> info = chunkDamageMap.get(blockPos);
        if (info == null){
            updateBlockDamage(blockPos, Arrays.asList(0, lathItem.getType(), lathItem.getDurability()));
        } else {
            // Re-applying a lath of the same type with the same durability changes nothing and
            // returns false. Any other lath replaces the old one and keeps the damage.
            if(info.size() >= 3 && lathItem.getType() == info.get(1) && lathItem.getDurability() == info.get(2)){
                return false;
            }
            info = new ArrayList<>(info);
            info.set(1, lathItem.getType());
            info.set(2, lathItem.getDurability());
            updateBlockDamage(blockPos, info);
        }
        return true;
    }

    @Override
    @Unique
    public void SyncChunkDamage(ServerPlayer serverPlayer){
        List<String> info = new ArrayList<>();
        for(Map.Entry<BlockPos, List<Integer>> entry : chunkDamageMap.entrySet()){
            info.add(chunkDamageMapSerializeToString(entry.getKey(), entry.getValue()));
        }
        // Sends every record in the save string format to a single player, tagged with the chunk
        // coordinates from f_187604_.
        NetworkHandler.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer),
                new ChunkDamageSyncPacket(this.f_187604_.f_45578_, this.f_187604_.f_45579_, info));
    }

    @Override
    @Unique
    @Nullable
    public List<Integer> getBlockDamage(BlockPos blockPos){
        // Returns a copy so callers can edit it freely. Changes reach the chunk only through the
        // methods above.
        if(chunkDamageMap.get(blockPos) != null){
            return new ArrayList<>(chunkDamageMap.get(blockPos));
        }
        return null;
    }
}
