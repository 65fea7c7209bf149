// Stand-in for Minecraft's Level: chunks made on first use (filled with the level's layers), entities, sounds, explosions and ray casts.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.level.ChunkEvent;

public abstract class Level implements LevelHeightAccessor {
    public final boolean f_46443_;
    public final RandomSource f_46441_ = new RandomSource(0);
    public final List<Entity> entities = new ArrayList<>();
    public final List<SoundEvent> sounds = new ArrayList<>();
    public long dayTime;
    private final Map<ChunkPos, LevelChunk> chunks = new LinkedHashMap<>();
    private final DamageSources damageSources = new DamageSources();
    private final Block[] layers;

    protected Level(boolean clientSide, Block... layers) {
        this.f_46443_ = clientSide;
        this.layers = layers;
    }

    public int m_141937_() {
        return 0;
    }

    public int m_151558_() {
        return 128;
    }

    public LevelChunk m_6325_(int x, int z) {
        ChunkPos pos = new ChunkPos(x, z);
        LevelChunk chunk = chunks.get(pos);
        if (chunk == null) {
            chunks.put(pos, chunk = new LevelChunk(this, pos));
            for (int i = 0; i < 256 * layers.length; i++) {
                chunk.m_6978_(new BlockPos(pos.m_45604_() + (i & 15), m_141937_() + i / 256, pos.m_45605_() + (i >> 4 & 15)), layers[i / 256].defaultBlockState(), false);
            }
            MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(chunk));
        }
        return chunk;
    }

    public Collection<LevelChunk> getChunks() {
        return List.copyOf(chunks.values());
    }

    public LevelChunk m_46745_(BlockPos pos) {
        return m_6325_(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
    }

    public ChunkAccess m_46865_(BlockPos pos) {
        return m_46745_(pos);
    }

    /**
     * Checks height only; Minecraft also rejects x and z beyond 30 million from the origin.
     */
    public boolean isInWorldBounds(BlockPos pos) {
        return pos.m_123342_() >= m_141937_() && pos.m_123342_() < m_151558_();
    }

    public BlockState m_8055_(BlockPos pos) {
        return isInWorldBounds(pos) ? m_46745_(pos).getBlockState(pos) : Blocks.AIR.defaultBlockState();
    }

    public boolean setBlock(BlockPos pos, BlockState state) {
        return isInWorldBounds(pos) && m_46745_(pos).m_6978_(pos, state, false) != null;
    }

    /**
     * The drop flag is ignored and no break effects play, where Minecraft drops loot when it is
     * true.
     */
    public boolean m_46961_(BlockPos pos, boolean drop) {
        return !m_8055_(pos).m_60795_() && setBlock(pos, Blocks.AIR.defaultBlockState());
    }

    /**
     * Only records the event; position, volume and pitch are ignored.
     */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    public long m_46468_() {
        return dayTime;
    }

    public int m_277185_(BlockPos pos, Direction direction) {
        return m_8055_(pos).m_60746_(this, pos, direction);
    }

    public DamageSources m_269111_() {
        return damageSources;
    }

    /**
     * No Forge explosion start event is posted, so nothing can cancel the blast here.
     */
    public Explosion m_254849_(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        Explosion explosion = new Explosion(this, source, x, y, z, radius, interaction);
        explosion.m_46061_();
        explosion.finalizeExplosion();
        return explosion;
    }

    public boolean addFreshEntity(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity))) return false;
        return entities.add(entity);
    }

    public Player m_45930_(Entity entity, double distance) {
        Player nearest = null;
        for (Entity other : entities) {
            if (other instanceof Player player && player.m_6084_() && (distance < 0 || player.m_20280_(entity) < distance * distance)
                    && (nearest == null || player.m_20280_(entity) < nearest.m_20280_(entity))) nearest = player;
        }
        return nearest;
    }

    /**
     * Samples the ray every 0.05 blocks rather than stepping through each crossed block as
     * Minecraft does, so a ray grazing a block corner can miss it.
     */
    public BlockHitResult m_45547_(ClipContext context) {
        Vec3 from = context.from, to = context.to;
        int steps = (int) Math.ceil(from.m_82554_(to) / 0.05);
        BlockPos last = null;
        for (int i = 0; i <= steps; i++) {
            Vec3 point = steps == 0 ? from : from.m_82549_(to.m_82546_(from).m_82490_((double) i / steps));
            BlockPos pos = BlockPos.containing(point.f_82479_, point.f_82480_, point.f_82481_);
            if (pos.equals(last)) continue;
            last = pos;
            VoxelShape shape = m_8055_(pos).m_60812_(this, pos);
            BlockHitResult hit = shape.m_83281_() ? null : clip(shape.m_83215_().m_82338_(pos), from, to, pos);
            if (hit != null) return hit;
        }
        return BlockHitResult.miss(to, Direction.UP, BlockPos.containing(to.f_82479_, to.f_82480_, to.f_82481_));
    }

    private static BlockHitResult clip(AABB box, Vec3 from, Vec3 to, BlockPos pos) {
        double[] start = {from.f_82479_, from.f_82480_, from.f_82481_};
        double[] delta = {to.f_82479_ - from.f_82479_, to.f_82480_ - from.f_82480_, to.f_82481_ - from.f_82481_};
        double[] min = {box.minX, box.minY, box.minZ}, max = {box.maxX, box.maxY, box.maxZ};
        Direction[] faces = {Direction.WEST, Direction.DOWN, Direction.NORTH};
        double enter = 0, exit = 1;
        Direction face = Direction.UP;
        for (int a = 0; a < 3; a++) {
            if (delta[a] == 0) {
                if (start[a] < min[a] || start[a] > max[a]) return null;
                continue;
            }
            double t1 = (min[a] - start[a]) / delta[a], t2 = (max[a] - start[a]) / delta[a];
            if (Math.min(t1, t2) > enter) {
                enter = Math.min(t1, t2);
                face = delta[a] > 0 ? faces[a] : faces[a].m_122424_();
            }
            exit = Math.min(exit, Math.max(t1, t2));
        }
        return enter > exit ? null : new BlockHitResult(from.m_82549_(to.m_82546_(from).m_82490_(enter)), face, pos, false);
    }

    public enum ExplosionInteraction {
        NONE, BLOCK, MOB, TNT
    }
}
