/*
 * Gives kinetic bullets block damage on impact, driven by the shared projectile damage config
 * list. When the target's block-hit handler reaches its discard call, the hook looks up an entry
 * by ammo id and falls back to the gun id. It then evaluates the entry's damage and radius
 * expressions for the current in-game day and passes them to the helper's flat or vertical range
 * damage.
 */
package com.zalretix.mobreaker.mixin.tacz;

import com.zalretix.mobreaker.config.CommonConfig;
import com.zalretix.mobreaker.helper.BlockBreakHelper;
import com.tacz.guns.entity.EntityKineticBullet;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.IEntityAdditionalSpawnData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(EntityKineticBullet.class)
public abstract class EntityKineticBulletMixin extends Projectile implements IEntityAdditionalSpawnData {


    @Shadow
    public abstract ResourceLocation getAmmoId();

    @Shadow
    public abstract ResourceLocation getGunId();

    protected EntityKineticBulletMixin(EntityType<? extends Projectile> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Runs just before each discard() call inside onHitBlock, while the bullet can still report
     * its ammo and gun ids.
     */
    @Inject(method = "onHitBlock", at = @At(value = "INVOKE", target = "Lcom/tacz/guns/entity/EntityKineticBullet;discard()V"))
    private void onOnHitBlock(BlockHitResult result, Vec3 startVec, Vec3 endVec, CallbackInfo ci) {
        // An ammo entry takes precedence over a gun entry. Ids are compared in namespace:path
        // form, and -1 means no entry matched.
        int position = CommonConfig.findIndex(this.getAmmoId().toString(), CommonConfig.PROJECTILE_DAMAGE.get());
        if (position == -1) {
            position = CommonConfig.findIndex(this.getGunId().toString(), CommonConfig.PROJECTILE_DAMAGE.get());
        }
        if (position != -1) {
            BlockPos blockPos = result.m_82425_();
            String[] info = CommonConfig.PROJECTILE_DAMAGE.get().get(position).split(",");
            // Uses the same four-field entry as the other projectile hook: id, damage expression,
            // radius expression and mode.
            if (info.length > 3) {
                Level level = this.m_9236_();
                // Elapsed whole days, at 24000 ticks each, replace every t in both expressions
                // before they are evaluated.
                long day = level.m_46468_() / 24000L;
                String expression = info[1].trim();
                String expressionRange = info[2].trim();
                int damage = (int) BlockBreakHelper.eval(expression.replace("t", String.valueOf(day)));
                int radius = (int) BlockBreakHelper.eval(expressionRange.replace("t", String.valueOf(day)));
                int type = Integer.parseInt(info[3].trim());
                // Mode 0 is the flat range; any other number uses the vertical variant.
                if (type == 0) {
                    BlockBreakHelper.damageBlockWithinRange(blockPos, radius, damage, result.m_82434_(), level);
                } else {
                    BlockBreakHelper.damageBlockWithinRangeVertical(blockPos, radius, damage, result.m_82434_(), level);
                }
            }
        }
    }
}
