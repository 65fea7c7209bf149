// Stand-in for Minecraft's Explosion: rays that spend their power on block resistance, entities hurt by distance, blocks destroyed unless the interaction is NONE.
package net.minecraft.world.level;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;

public class Explosion {
    private final Level f_46012_;
    private final Entity source;
    private final double x;
    private final double y;
    private final double z;
    private final float radius;
    private final Level.ExplosionInteraction interaction;
    private final ObjectArrayList<BlockPos> toBlow = new ObjectArrayList<>();

    public Explosion(Level level, Entity source, double x, double y, double z, float radius, Level.ExplosionInteraction interaction) {
        this.f_46012_ = level;
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
        this.interaction = interaction;
    }

    public boolean m_254884_() {
        return interaction != Level.ExplosionInteraction.NONE;
    }

    public void m_46061_() {
        Set<BlockPos> set = new HashSet<>();
        int size = 16;
        for (int j = 0; j < size; ++j) {
            for (int k = 0; k < size; ++k) {
                for (int l = 0; l < size; ++l) {
                    if (j == 0 || j == size - 1 || k == 0 || k == size - 1 || l == 0 || l == size - 1) {
                        double d0 = j / 15.0F * 2.0F - 1.0F;
                        double d1 = k / 15.0F * 2.0F - 1.0F;
                        double d2 = l / 15.0F * 2.0F - 1.0F;
                        double d3 = Math.sqrt(d0 * d0 + d1 * d1 + d2 * d2);
                        d0 /= d3;
                        d1 /= d3;
                        d2 /= d3;
                        float power = radius * (0.7F + f_46012_.f_46441_.m_188501_() * 0.6F);
                        double d4 = x;
                        double d6 = y;
                        double d8 = z;
                        for (float step = 0.3F; power > 0.0F; power -= 0.22500001F) {
                            BlockPos blockPos = BlockPos.containing(d4, d6, d8);
                            BlockState blockState = f_46012_.m_8055_(blockPos);
                            // Fluids never add resistance here, unlike Minecraft, where water
                            // stops the rays.
                            FluidState fluidState = FluidState.EMPTY;
                            if (!f_46012_.isInWorldBounds(blockPos)) break;
                            Optional<Float> resistance = blockState.m_60795_() ? Optional.empty() : Optional.of(blockState.m_60734_().m_7325_());
                            if (resistance.isPresent()) power -= (resistance.get() + 0.3F) * 0.3F;
                            if (power > 0.0F) set.add(blockPos);
                            d4 += d0 * step;
                            d6 += d1 * step;
                            d8 += d2 * step;
                        }
                    }
                }
            }
        }
        toBlow.addAll(set);
        float diameter = radius * 2;
        for (Entity entity : List.copyOf(f_46012_.entities)) {
            double distance = Math.sqrt(entity.m_20182_().distanceToSqr(new Vec3(x, y, z))) / diameter;
            if (entity != source && distance <= 1) {
                double impact = 1 - distance;
                // Damage ignores cover and applies no knockback, unlike Minecraft, which scales
                // impact by the share of the entity the blast can see and pushes it away.
                entity.m_6469_(f_46012_.m_269111_().explosion(), (float) ((impact * impact + impact) / 2 * 7 * diameter + 1));
            }
        }
    }

    public void finalizeExplosion() {
        f_46012_.m_5594_(null, BlockPos.containing(x, y, z), SoundEvents.GENERIC_EXPLODE, SoundSource.BLOCKS, 4, 1);
        // Blocks turn to air with no drops or fire here.
        if (m_254884_()) toBlow.forEach(pos -> f_46012_.m_46961_(pos, false));
    }
}
