// Stand-in for TACZ's EntityKineticBullet: a bullet of an ammo from a gun; it is discarded when it hits a block.
package com.tacz.guns.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.IEntityAdditionalSpawnData;

public class EntityKineticBullet extends Projectile implements IEntityAdditionalSpawnData {
    public static final EntityType<EntityKineticBullet> TYPE = EntityType.register("tacz:bullet", 0.125F, 0.0F, 0);
    private final ResourceLocation ammoId;
    private final ResourceLocation gunId;

    public EntityKineticBullet(Level level, ResourceLocation ammoId, ResourceLocation gunId) {
        super(TYPE, level);
        this.ammoId = ammoId;
        this.gunId = gunId;
    }

    public ResourceLocation getAmmoId() {
        return ammoId;
    }

    public ResourceLocation getGunId() {
        return gunId;
    }

    public void onHitBlock(BlockHitResult result, Vec3 startVec, Vec3 endVec) {
        m_146870_();
    }
}
