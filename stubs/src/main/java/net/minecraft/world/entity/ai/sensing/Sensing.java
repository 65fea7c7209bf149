// Stand-in for Minecraft's Sensing: line of sight between eyes through blocks with a collision shape.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.HitResult;

public class Sensing {
    private final Mob mob;

    public Sensing(Mob mob) {
        this.mob = mob;
    }

    /**
     * No per-tick cache here, unlike Minecraft.
     */
    public boolean m_148306_(Entity target) {
        return mob.m_9236_().m_45547_(new ClipContext(mob.m_146892_(), target.m_146892_(), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, mob)).m_6662_() == HitResult.Type.MISS;
    }
}
