// Stand-in for Superb Warfare's ProjectileEntity: a bullet fired from a gun item; a block hit calls onHitBlock.
package com.atsuishio.superbwarfare.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.IEntityAdditionalSpawnData;
import software.bernie.geckolib.animatable.GeoEntity;

public class ProjectileEntity extends Projectile implements IEntityAdditionalSpawnData, GeoEntity, CustomSyncMotionEntity {
    public static final EntityType<ProjectileEntity> TYPE = EntityType.register("superbwarfare:projectile", 0.5F, 0.25F, 0);
    private String gunItemId;
    private float damage;

    public ProjectileEntity(Level level, String gunItemId) {
        super(TYPE, level);
        this.gunItemId = gunItemId;
    }

    public ProjectileEntity damage(float damage) {
        this.damage = damage;
        return this;
    }

    public void m_6532_(HitResult result) {
        if (result.m_6662_() == HitResult.Type.BLOCK) onHitBlock(result.getLocation(), (BlockHitResult) result);
    }

    public void onHitBlock(Vec3 location, BlockHitResult result) {
        m_146870_();
    }
}
