/*
 * Lets a configured gun's projectiles damage blocks around the point where they hit. Just before
 * the target's block-hit handling runs, the hook turns the stored dotted gun id into a
 * namespace:path key and looks it up in the shared projectile damage config list. It then
 * evaluates the entry's damage and radius expressions for the current in-game day and passes the
 * results to the helper's flat or vertical range block damage.
 */
package com.zalretix.mobreaker.mixin.sbw;

import com.atsuishio.superbwarfare.entity.projectile.CustomSyncMotionEntity;
import com.atsuishio.superbwarfare.entity.projectile.ProjectileEntity;
import com.zalretix.mobreaker.config.CommonConfig;
import com.zalretix.mobreaker.helper.BlockBreakHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.entity.IEntityAdditionalSpawnData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import software.bernie.geckolib.animatable.GeoEntity;

@Mixin(ProjectileEntity.class)
public abstract class ProjectileEntityMixin extends Projectile implements IEntityAdditionalSpawnData, GeoEntity, CustomSyncMotionEntity {


    /**
     * Dotted id of the firing gun; the hook needs at least three dot-separated parts, for example
     * item.mod.rifle.
     */
    @Shadow
    private String gunItemId;

    @Shadow
    public abstract ProjectileEntity damage(float damage);

    protected ProjectileEntityMixin(EntityType<? extends Projectile> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Runs just before each onHitBlock call inside onHit, so block damage happens ahead of the
     * target's own block handling.
     */
    @Inject(method = "onHit", at = @At(value = "INVOKE", target = "Lcom/atsuishio/superbwarfare/entity/projectile/ProjectileEntity;onHitBlock(Lnet/minecraft/world/phys/Vec3;Lnet/minecraft/world/phys/BlockHitResult;)V"))
    private void onOnHit(HitResult result, CallbackInfo ci) {
        if (result instanceof BlockHitResult blockHitResult) {
            String[] gunInfo = this.gunItemId.split("\\.");
            if (gunInfo.length > 2) {
                // Parts 1 and 2 form the key, so item.mod.rifle becomes mod:rifle.
                String gunId = gunInfo[1] + ":" + gunInfo[2];
                int position = CommonConfig.findIndex(gunId, CommonConfig.PROJECTILE_DAMAGE.get());
                if (position != -1) {
                    BlockPos blockPos = blockHitResult.m_82425_();
                    String[] info = CommonConfig.PROJECTILE_DAMAGE.get().get(position).split(",");
                    // An entry needs four comma-separated fields: id, damage expression, radius
                    // expression and mode, for example mod:rifle, 2*t, 3, 0.
                    if (info.length > 3) {
                        Level level = this.m_9236_();
                        // Whole days elapsed at 24000 ticks per day, so a value of 50000 gives day
                        // 2.
                        long day = level.m_46468_() / 24000L;
                        String expression = info[1].trim();
                        String expressionRange = info[2].trim();
                        // Every letter t is replaced, so 2*t on day 2 becomes 2*2, and the cast to
                        // int drops any fraction.
                        int damage = (int) BlockBreakHelper.eval(expression.replace("t", String.valueOf(day)));
                        int radius = (int) BlockBreakHelper.eval(expressionRange.replace("t", String.valueOf(day)));
                        // Mode 0 selects the flat range and any other number selects the vertical
                        // variant. Text that is not a number throws NumberFormatException.
                        int type = Integer.parseInt(info[3].trim());
                        if (type == 0) {
                            BlockBreakHelper.damageBlockWithinRange(blockPos, radius, damage, blockHitResult.m_82434_(), level);
                        } else {
                            BlockBreakHelper.damageBlockWithinRangeVertical(blockPos, radius, damage, blockHitResult.m_82434_(), level);
                        }
                    }
                }
            }
        }
    }
}
