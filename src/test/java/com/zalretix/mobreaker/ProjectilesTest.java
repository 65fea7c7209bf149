/*
 * Fires arrows, Superb Warfare and TACZ bullets, explosions and pistons at a small ServerLevel,
 * then checks the damage the mod records for each block through IChunkAccess. Projectile amounts,
 * spread and protected blocks come from static CommonConfig lists, and each test sets the lists it
 * relies on before acting. The helpers hit, shoot and explode produce the events or calls, and
 * record and damage read the result back, with null meaning no record. These config values outlive
 * the test instance, so the last test clears NON_EXPLOSION_BLOCK again.
 */
package com.zalretix.mobreaker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.atsuishio.superbwarfare.entity.projectile.ProjectileEntity;
import com.tacz.guns.entity.EntityKineticBullet;
import com.zalretix.mobreaker.api.IChunkAccess;
import com.zalretix.mobreaker.config.CommonConfig;
import com.zalretix.mobreaker.init.MobBreakerItems;
import com.zalretix.mobreaker.item.LathItem;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.piston.PistonBaseBlock;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ProjectilesTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets a fresh level and
     * damage never carries over from one test to another.
     */
    final ServerLevel level = new ServerLevel(Blocks.BEDROCK, Blocks.STONE, Blocks.STONE, Blocks.STONE, Blocks.STONE, Blocks.STONE);
    final IChunkAccess chunk = (IChunkAccess) level.m_6325_(0, 0);
    final BlockPos obsidian = new BlockPos(2, 10, 1);
    /**
     * Both positions lie two blocks from the explosion centre used in explode, on opposite sides;
     * x -2 puts this one in chunk -1, not in the chunk field.
     */
    final BlockPos lathed = new BlockPos(-2, 10, 1);

    @BeforeAll
    static void boot() {
        ModLoader.load();
    }

    static BlockHitResult hit(BlockPos pos) {
        return new BlockHitResult(pos.m_252807_(), Direction.UP, pos, false);
    }

    List<Integer> record(BlockPos pos) {
        // Asks the level for the chunk of pos instead of using the chunk field, because lathed
        // lies in another chunk.
        return ((IChunkAccess) level.m_46745_(pos)).getBlockDamage(pos);
    }

    Integer damage(int x, int y, int z) {
        List<Integer> record = record(new BlockPos(x, y, z));
        return record == null ? null : record.get(0);
    }

    void shoot(Arrow arrow, BlockPos pos) {
        // Posts the impact straight to the Forge event bus, so the damage handler runs without the
        // arrow ever moving.
        MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent(arrow, hit(pos)));
    }

    void explode(Level.ExplosionInteraction interaction) {
        level.setBlock(obsidian, Blocks.OBSIDIAN.defaultBlockState());
        // Both spots get obsidian again on every call, and the next line gives the second a wooden
        // lath, so the two blocks differ only by that lath.
        level.setBlock(lathed, Blocks.OBSIDIAN.defaultBlockState());
        ((IChunkAccess) level.m_46745_(lathed)).addLath(lathed, (LathItem) MobBreakerItems.WOODEN_LATH.get());
        // Power 4 centred at x 0.5, which lies halfway between x 2 and x -2, so the blast sees
        // both blocks alike.
        level.m_254849_(null, 0.5, 10.5, 1.5, 4, interaction);
    }

    @Test
    void arrowsDamageTheBlocksAroundTheirHitOnce() {
        CommonConfig.PROJECTILE_DAMAGE.set(List.of("minecraft:arrow, 50 * t, 2, 0"));
        // dayTime 48000 is two days of 24000 ticks, and the 100 asserted at the hit shows 50 * t
        // evaluating to 100, so t is 2 here.
        level.dayTime = 2 * 24000;
        Arrow arrow = new Arrow(level);
        shoot(arrow, new BlockPos(8, 5, 8));
        assertEquals(100, damage(8, 5, 8));
        assertEquals(100, damage(8, 4, 8));
        // The values fit 100 - 50 × (d - 1) for distance d from the hit: d ≈ 1.414 gives 79 and d
        // = 2 gives 50. With the fourth field 0, the block two east is reached and the block two
        // below is not.
        assertEquals(79, damage(9, 4, 8));
        assertEquals(50, damage(10, 5, 8));
        assertNull(damage(8, 3, 8));
        // A second impact by the same arrow entity adds nothing, so each arrow damages only once.
        shoot(arrow, new BlockPos(8, 5, 8));
        assertEquals(100, damage(8, 5, 8));

        // With the fourth field 1 the spread flips: the block two below the hit gets 50 and the
        // block two east gets nothing.
        CommonConfig.PROJECTILE_DAMAGE.set(List.of("minecraft:arrow, 100, 2, 1"));
        shoot(new Arrow(level), new BlockPos(2, 5, 2));
        assertEquals(50, damage(2, 3, 2));
        assertNull(damage(4, 5, 2));
    }

    @Test
    void superbWarfareAndTaczBulletsUseTheirGunAndAmmoEntries() {
        // The Superb Warfare entry is keyed by gun and the TACZ entries by ammo or gun. Spread
        // fields of 0 keep damage on the hit block alone, as the null at (2, 5, 1) shows.
        CommonConfig.PROJECTILE_DAMAGE.set(List.of("superbwarfare:m4, 200, 0, 0", "tacz:9mm, 300, 0, 0", "tacz:glock, 30, 0, 0"));
        // The bullet holds its gun as the key item.superbwarfare.m4, yet the entry
        // superbwarfare:m4 must apply to it.
        ProjectileEntity bullet = new ProjectileEntity(level, "item.superbwarfare.m4");
        bullet.m_6532_(hit(new BlockPos(1, 5, 1)));
        assertEquals(200, damage(1, 5, 1));
        assertNull(damage(2, 5, 1));
        // m_6084_ must be false once the block is hit, because the stub's onHitBlock runs
        // m_146870_ on the bullet.
        assertFalse(bullet.m_6084_());

        new EntityKineticBullet(level, new ResourceLocation("tacz:9mm"), new ResourceLocation("tacz:glock")).onHitBlock(hit(new BlockPos(3, 5, 3)), null, null);
        // The 9mm bullet gets 300 even though its glock has 30, so an ammo entry wins over a gun
        // entry; 12g has no entry, so it falls back to the glock's 30.
        new EntityKineticBullet(level, new ResourceLocation("tacz:12g"), new ResourceLocation("tacz:glock")).onHitBlock(hit(new BlockPos(5, 5, 5)), null, null);
        assertEquals(300, damage(3, 5, 3));
        assertEquals(30, damage(5, 5, 5));
    }

    @Test
    void explosionsDamageTheBlocksThatStopTheirRaysLathFirst() {
        // With BLOCK interaction the bare obsidian must take some damage but stay below 1000.
        explode(Level.ExplosionInteraction.BLOCK);
        int damage = damage(2, 10, 1);
        assertTrue(damage > 0 && damage < 1000, "damage " + damage);
        // The lathed block keeps damage 0 while index 2 drops below the 417 it starts at, so the
        // lath takes the blast first.
        List<Integer> record = record(lathed);
        assertEquals(0, record.get(0));
        assertTrue(record.get(2) < 417);
    }

    @Test
    void pistonsDestroyDamagedBlocks() {
        BlockPos pos = new BlockPos(1, 5, 1);
        // m_60204_ returns true for the undamaged block at pos and leaves the block in place.
        assertTrue(PistonBaseBlock.m_60204_(level.m_8055_(pos), level, pos, Direction.EAST, false, Direction.EAST));
        assertFalse(level.m_8055_(pos).m_60795_());
        // After only 1 point of damage, the same m_60204_ call still returns true, but m_60795_
        // now shows the block gone.
        chunk.addChunkDamage(pos, 1, false);
        assertTrue(PistonBaseBlock.m_60204_(level.m_8055_(pos), level, pos, Direction.EAST, false, Direction.EAST));
        assertTrue(level.m_8055_(pos).m_60795_());
        level.setBlock(pos, Blocks.OBSIDIAN.defaultBlockState());
        // Obsidian at the same spot makes m_60204_ return false.
        assertFalse(PistonBaseBlock.m_60204_(level.m_8055_(pos), level, pos, Direction.EAST, false, Direction.EAST));
    }

    @Test
    void badEntriesAndProtectedBlocksTakeNoDamage() {
        // An entry with three fields instead of four adds no damage, and neither does an empty
        // list.
        CommonConfig.PROJECTILE_DAMAGE.set(List.of("minecraft:arrow, 100, 2"));
        shoot(new Arrow(level), new BlockPos(8, 5, 8));
        CommonConfig.PROJECTILE_DAMAGE.set(List.of());
        shoot(new Arrow(level), new BlockPos(8, 5, 8));
        assertNull(damage(8, 5, 8));

        // NONE leaves the obsidian without a record and the lath record at its starting 0, 1, 417.
        explode(Level.ExplosionInteraction.NONE);
        assertNull(damage(2, 10, 1));
        assertEquals(List.of(0, 1, 417), record(lathed));
        // Obsidian is protected when listed by id, and again when listed through a block tag
        // written with a leading #, here the pickaxe tag that vanilla obsidian belongs to.
        CommonConfig.NON_EXPLOSION_BLOCK.set(List.of("minecraft:obsidian"));
        explode(Level.ExplosionInteraction.BLOCK);
        assertNull(damage(2, 10, 1));
        CommonConfig.NON_EXPLOSION_BLOCK.set(List.of("#minecraft:mineable/pickaxe"));
        explode(Level.ExplosionInteraction.BLOCK);
        assertNull(damage(2, 10, 1));
        // Cleared because CommonConfig values are static, and a protected obsidian block would
        // break the explosion test that asserts damage.
        CommonConfig.NON_EXPLOSION_BLOCK.set(List.of());
    }
}
