// Stand-in for Minecraft's Entity: a thing with a type, a position and a level.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    private final CompoundTag persistentData = new CompoundTag();
    private Vec3 position = Vec3.ZERO;
    private boolean removed;
    private boolean shiftKeyDown;
    public boolean f_19862_;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public void tick() {
    }

    public Level m_9236_() {
        return level;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public Vec3 m_20182_() {
        return position;
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public float m_20206_() {
        return type.height;
    }

    /**
     * Eye height here is fixed per type, but in Minecraft it follows pose, so a player's eyes drop
     * while sneaking; setShiftKeyDown changes no height here.
     */
    public Vec3 m_146892_() {
        return position.m_82520_(0, type.eyeHeight, 0);
    }

    public BlockPos m_20097_() {
        return BlockPos.containing(position.f_82479_, position.f_82480_ - 0.2, position.f_82481_);
    }

    public double m_20280_(Entity other) {
        return position.distanceToSqr(other.position);
    }

    public boolean m_6084_() {
        return !removed;
    }

    public boolean m_6144_() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public void m_146870_() {
        removed = true;
        level.entities.remove(this);
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }
}
