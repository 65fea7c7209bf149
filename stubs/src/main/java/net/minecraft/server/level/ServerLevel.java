// Stand-in for Minecraft's ServerLevel: ticks its entities and chunks between LevelTickEvent START and END; no stand-in block ticks randomly, so m_8714_ has nothing of its own to do.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.TickEvent;

public class ServerLevel extends Level {
    public final List<SimpleParticleType> particles = new ArrayList<>();
    public int randomTickSpeed = 3;

    public ServerLevel(Block... layers) {
        super(false, layers);
    }

    public List<ServerPlayer> m_6907_() {
        return entities.stream().filter(e -> e instanceof ServerPlayer && !(e instanceof FakePlayer)).map(e -> (ServerPlayer) e).toList();
    }

    /**
     * Minecraft returns how many players were sent the particles, but this stub only records the
     * type and returns count.
     */
    public int m_8767_(SimpleParticleType type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(type);
        return count;
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this));
        dayTime++;
        for (Entity entity : List.copyOf(entities)) {
            if (entity.m_6084_()) entity.tick();
        }
        for (LevelChunk chunk : getChunks()) {
            m_8714_(chunk, randomTickSpeed);
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
    }

    public void m_8714_(LevelChunk chunk, int randomTickSpeed) {
    }
}
