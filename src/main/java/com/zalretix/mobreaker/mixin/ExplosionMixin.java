/*
 * Turns explosion ray hits into damage on individual blocks. The first injection runs inside
 * explode at each Optional.isPresent() call and fills blockDamage for blocks a ray could not pass,
 * only when m_254884_ is true. The second runs before explode's ObjectArrayList.addAll call and
 * hands every collected position and damage to the owning chunk's addChunkDamage. CAPTURE_FAILSOFT
 * makes Mixin skip the first injection rather than fail when the captured locals do not match the
 * target.
 */
package com.zalretix.mobreaker.mixin;

import com.google.common.collect.Maps;
import com.zalretix.mobreaker.api.IChunkAccess;
import com.zalretix.mobreaker.config.CommonConfig;
import com.zalretix.mobreaker.helper.BlockBreakHelper;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.material.FluidState;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.LocalCapture;

@Mixin(Explosion.class)
public abstract class ExplosionMixin {

    @Shadow @Final private Level f_46012_;
    /**
     * Per-explosion store of the largest damage any single ray computed for each position. It
     * lives on the Explosion instance and is filled before the flush injection reads it.
     */
    @Unique
    private final Map<BlockPos, Integer> blockDamage = Maps.newHashMap();

    @Shadow public abstract boolean m_254884_();

    /**
     * Captures the ray-march locals so the ray's power and the Optional<Float> at that block are
     * available.
     */
    @Inject(method = "explode", at = @At(value = "INVOKE", target = "Ljava/util/Optional;isPresent()Z"), locals = LocalCapture.CAPTURE_FAILSOFT)
    private void onExplode(CallbackInfo ci, Set<BlockPos> affectedBlocks, int ix, int iy, int iz, int step, double dx, double dy, double dz, double length, float power, double x, double y, double z, float stepSize, BlockPos blockPos, BlockState blockState, FluidState fluidState, Optional<Float> optional){
        if(this.m_254884_() && optional.isPresent()){
            double remainingPower = power - (optional.get() + 0.3F) * 0.3F;
            if(remainingPower <= 0){
                int resistance = BlockBreakHelper.getBlockResistance(f_46012_, blockPos);
                BlockState state = f_46012_.m_8055_(blockPos);
                if (resistance > 0 && !CommonConfig.NON_EXPLOSION_BLOCK.get().contains(ForgeRegistries.BLOCKS.getKey(state.m_60734_()).toString()) && CommonConfig.tagSearch(state, CommonConfig.NON_EXPLOSION_BLOCK.get()) == -1) {
                    // The sigmoid term is tiny at low power and grows towards 1/5 as power rises
                    // past 7. Example: power 1.5, Optional value 6 gives remaining 1.5 - 6.3*0.3 =
                    // -0.39, so damage applies. Sigmoid is about 1/316233, so rate is about
                    // (1.5^2.5*3.2e-6 + 1.5) / 1.89 ≈ 0.79. With multiplier 1 and resistance 100,
                    // damage is about 79.
                    double sigmoid = 1. / (5 + Math.pow(10.0, 7.0F - power));
                    double rate = (Math.pow(power, 2.5) * sigmoid + power) / (0.3 * (optional.get() + 0.3)) * CommonConfig.OVERALL_EXPLOSIVE_DAMAGE.get();
                    double damage = rate * resistance;
                    int currentDamage = blockDamage.getOrDefault(blockPos, 0);
                    // Keeping the maximum means several rays crossing one block do not stack. The
                    // block gets the strongest single hit, truncated to int.
                    blockDamage.put(blockPos, (int) Math.max(currentDamage, damage));
                }
            }
        }
    }

    /**
     * Flushes the collected damage, with ignoreLath false so any lath absorbs the damage first.
     * Chunks that are not IChunkAccess are skipped.
     */
    @Inject(method = "explode", at = @At(value = "INVOKE", target = "Lit/unimi/dsi/fastutil/objects/ObjectArrayList;addAll(Ljava/util/Collection;)Z"))
    private void onExplode(CallbackInfo ci){
        if(!blockDamage.isEmpty()){
            blockDamage.forEach((blockPos, damage) -> {
                LevelChunk levelChunk = f_46012_.m_46745_(blockPos);
                if(levelChunk instanceof IChunkAccess chunkAccess){
                    chunkAccess.addChunkDamage(blockPos, damage, false);
                }
            });
        }
    }

}
