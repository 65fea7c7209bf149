/*
 * Exercises the mod's items on a test level. Laths placed by using them on a block protect it
 * until their durability runs out. Hammers clear damage around the clicked block and spend
 * durability to do it. Sneaking with a block's own item repairs that block. Damage comes from
 * addChunkDamage or from ProjectileImpactEvent, with arrows set to 500 in boot. The last tests
 * check the tooltips, the creative tab, and that uses which do not apply change nothing.
 */
package com.zalretix.mobreaker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalretix.mobreaker.api.IChunkAccess;
import com.zalretix.mobreaker.config.CommonConfig;
import com.zalretix.mobreaker.init.MobBreakerItems;
import com.zalretix.mobreaker.init.MobBreakerTabs;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ItemsTest {
    final ServerLevel level = new ServerLevel(Blocks.BEDROCK, Blocks.COBBLESTONE);
    final ServerPlayer player = new ServerPlayer(level);
    final IChunkAccess chunk = (IChunkAccess) level.m_6325_(0, 0);
    final BlockPos pos = new BlockPos(0, 1, 0);

    @BeforeAll
    static void boot() {
        ModLoader.load();
        // Each arrow impact below deals 500 damage.
        CommonConfig.PROJECTILE_DAMAGE.set(List.of("minecraft:arrow, 500, 0, 0"));
    }

    /**
     * Puts count items in the main hand and uses the item on the top face of at, returning the
     * item's result.
     */
    InteractionResult use(Item item, int count, BlockPos at) {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item, count));
        return item.m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(at.m_252807_(), Direction.UP, at, false)));
    }

    void shoot(BlockPos at) {
        MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent(new Arrow(level), new BlockHitResult(at.m_252807_(), Direction.UP, at, false)));
    }

    boolean rightClick(Item item, boolean sneaking) {
        player.setShiftKeyDown(sneaking);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item, 2));
        // Returns whether a handler cancelled the click, which the tests read as a repair having
        // taken place.
        return MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos));
    }

    List<String> tooltip(Item item) {
        List<Component> lines = new ArrayList<>();
        item.m_7373_(new ItemStack(item), level, lines, TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void lathArmoursABlockUntilItsDurabilityIsUsedUp() {
        // Placing a wooden lath uses up one item and records lath type 1 with 417 durability and
        // no block damage.
        assertEquals(InteractionResult.CONSUME, use(MobBreakerItems.WOODEN_LATH.get(), 2, pos));
        assertEquals(1, player.getItemInHand(InteractionHand.MAIN_HAND).getCount());
        assertEquals(List.of(0, 1, 417), chunk.getBlockDamage(pos));
        assertTrue(level.sounds.contains(SoundType.f_56736_.m_56777_()));
        // The lath absorbs damage first: 400 leaves it at 17. Of the next 30, it takes 17 and the
        // remaining 13 reaches the block, which clears the lath fields.
        chunk.addChunkDamage(pos, 400, false);
        assertEquals(List.of(0, 1, 17), chunk.getBlockDamage(pos));
        chunk.addChunkDamage(pos, 30, false);
        assertEquals(List.of(13, 0, 0), chunk.getBlockDamage(pos));
        assertTrue(level.sounds.contains(SoundType.f_56736_.m_56775_()));

        BlockPos tnt = new BlockPos(5, 1, 5);
        level.setBlock(tnt, Blocks.f_50077_.defaultBlockState());
        use(MobBreakerItems.WOODEN_LATH.get(), 1, tnt);
        // After the arrow's 500 damage, the block at tnt is gone and an explosion sound has
        // played.
        shoot(tnt);
        assertTrue(level.m_8055_(tnt).m_60795_());
        assertTrue(level.sounds.contains(SoundEvents.GENERIC_EXPLODE));

        BlockPos explosive = new BlockPos(10, 1, 10);
        use(MobBreakerItems.EXPLOSIVE_LATH.get(), 1, explosive);
        // Cleared so that the explosion checked below comes from this shot.
        level.sounds.clear();
        shoot(explosive);
        // Of the 500, 83 reaches the block behind the explosive lath.
        assertEquals(List.of(83, 0, 0), chunk.getBlockDamage(explosive));
        assertTrue(level.sounds.contains(SoundEvents.GENERIC_EXPLODE));
    }

    @Test
    void hammersRepairTheirRangeWithTheirDurability() {
        // Damage of 1000 at pos, 500 one block away diagonally, and 500 two blocks away along x.
        chunk.addChunkDamage(pos, 1000, true);
        chunk.addChunkDamage(new BlockPos(1, 1, 1), 500, true);
        chunk.addChunkDamage(new BlockPos(2, 1, 0), 500, true);
        // The iron hammer's 3x3 area around pos reaches 1 1 1 but not x 2, so only the first two
        // records are cleared.
        assertEquals(InteractionResult.CONSUME, use(MobBreakerItems.IRON_HAMMER.get(), 1, pos));
        assertNull(chunk.getBlockDamage(pos));
        assertNull(chunk.getBlockDamage(new BlockPos(1, 1, 1)));
        assertEquals(500, chunk.getBlockDamage(new BlockPos(2, 1, 0)).get(0));
        // Six durability points match 300 damage per point rounded up for each block: 4 for the
        // 1000 and 2 for the 500. One particle appears per repaired block.
        assertEquals(6, player.getItemInHand(InteractionHand.MAIN_HAND).getDamageValue());
        assertTrue(level.sounds.contains(SoundEvents.f_11671_));
        assertEquals(List.of(ParticleTypes.f_123749_, ParticleTypes.f_123749_), level.particles);

        level.setBlock(pos, Blocks.OBSIDIAN.defaultBlockState());
        // Obsidian with 10000 damage outlasts the wooden hammer: it removes 100 per point across
        // 59 points and then breaks.
        chunk.addChunkDamage(pos, 10000, true);
        use(MobBreakerItems.WOODEN_HAMMER.get(), 1, pos);
        assertEquals(10000 - 59 * 100, chunk.getBlockDamage(pos).get(0));
        assertTrue(player.getItemInHand(InteractionHand.MAIN_HAND).isEmpty());
        assertTrue(level.sounds.contains(SoundEvents.ITEM_BREAK));

        // With no damage in range, the golden hammer is not used up.
        use(MobBreakerItems.GOLDEN_HAMMER.get(), 1, new BlockPos(20, 1, 20));
        assertFalse(player.getItemInHand(InteractionHand.MAIN_HAND).isEmpty());
        // From 4 1 4, its 9x9 area reaches both remaining records at x 0 and x 2. It clears them
        // and then breaks, as its tooltip says.
        use(MobBreakerItems.GOLDEN_HAMMER.get(), 1, new BlockPos(4, 1, 4));
        assertNull(chunk.getBlockDamage(pos));
        assertNull(chunk.getBlockDamage(new BlockPos(2, 1, 0)));
        assertTrue(player.getItemInHand(InteractionHand.MAIN_HAND).isEmpty());
    }

    @Test
    void sneakingWithTheBlocksOwnItemRepairsIt() {
        chunk.addChunkDamage(pos, 700, false);
        // Sneaking with a cobblestone item on the damaged cobblestone clears all 700 damage and
        // costs one item.
        assertTrue(rightClick(new BlockItem(Blocks.COBBLESTONE, new Item.Properties()), true));
        assertNull(chunk.getBlockDamage(pos));
        assertEquals(1, player.getItemInHand(InteractionHand.MAIN_HAND).getCount());
        assertTrue(level.sounds.contains(SoundType.f_56742_.m_56777_()));
    }

    @Test
    void tooltipsAndTheCreativeTab() {
        assertEquals(List.of("Repairs damaged blocks in a 3x3 area", "Repairs 300 damage per point of durability"), tooltip(MobBreakerItems.IRON_HAMMER.get()));
        assertEquals(List.of("Repairs damaged blocks in a 9x9 area", "Clears all damage in its area, then breaks"), tooltip(MobBreakerItems.GOLDEN_HAMMER.get()));
        assertEquals(List.of("Right-click a full block to armour it"), tooltip(MobBreakerItems.STONE_LATH.get()));
        assertEquals(List.of("Right-click a full block to armour it", "Shocks digging mobs while powered by redstone"), tooltip(MobBreakerItems.NETHERITE_LATH.get()));
        assertEquals(List.of("Right-click a full block to armour it", "Explodes when it breaks"), tooltip(MobBreakerItems.EXPLOSIVE_LATH.get()));

        CreativeModeTab tab = MobBreakerTabs.LATH.get();
        assertEquals("Mob Breaker", tab.getDisplayName().getString());
        assertTrue(tab.getIconItem().m_150930_(MobBreakerItems.WOODEN_LATH.get()));
        // The tab shows every registered item in registry order, 13 in all, with the wooden lath
        // as its icon.
        assertEquals(MobBreakerItems.REGISTRY.getEntries().stream().map(entry -> entry.get()).toList(), tab.getDisplayItems());
        assertEquals(13, tab.getDisplayItems().size());
    }

    @Test
    void itemsPassOrLeaveAllAsItWas() {
        Item lath = MobBreakerItems.STONE_LATH.get();
        use(lath, 1, pos);
        // A second lath on a block that already has one is refused, and the stack keeps its item.
        assertEquals(InteractionResult.PASS, use(lath, 1, pos));
        assertEquals(1, player.getItemInHand(InteractionHand.MAIN_HAND).getCount());
        level.setBlock(new BlockPos(1, 1, 0), Blocks.OAK_SLAB.defaultBlockState());
        // A slab is not a full block, and the block at 0 0 0 is refused too, so no record is made.
        assertEquals(InteractionResult.PASS, use(lath, 1, new BlockPos(1, 1, 0)));
        assertEquals(InteractionResult.PASS, use(lath, 1, new BlockPos(0, 0, 0)));
        assertNull(chunk.getBlockDamage(new BlockPos(0, 0, 0)));
        // Once f_35937_ on m_150110_() is set, a lath is still placed, but the stack count stays
        // at 1.
        player.m_150110_().f_35937_ = true;
        assertEquals(InteractionResult.CONSUME, use(lath, 1, new BlockPos(2, 1, 0)));
        assertEquals(1, player.getItemInHand(InteractionHand.MAIN_HAND).getCount());

        chunk.addChunkDamage(pos, 700, true);
        // A repair needs both sneaking and the damaged block's own item; neither of these attempts
        // changes the 700 damage.
        assertFalse(rightClick(new BlockItem(Blocks.COBBLESTONE, new Item.Properties()), false));
        assertFalse(rightClick(new BlockItem(Blocks.STONE, new Item.Properties()), true));
        assertEquals(700, chunk.getBlockDamage(pos).get(0));
        assertTrue(rightClick(new BlockItem(Blocks.COBBLESTONE, new Item.Properties()), true));
        // The stack stays at 2 because f_35937_ is still set from above.
        assertEquals(2, player.getItemInHand(InteractionHand.MAIN_HAND).getCount());
        // With the damage already gone, the same click is no longer handled.
        assertFalse(rightClick(new BlockItem(Blocks.COBBLESTONE, new Item.Properties()), true));
    }
}
