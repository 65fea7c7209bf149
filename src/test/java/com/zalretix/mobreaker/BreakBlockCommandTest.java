/*
 * Drives the breakBlock command through a dispatcher, on which the mod registers its commands when
 * RegisterCommandsEvent is posted. A command names two corners, a set or add mode, a value, and
 * whether that value is a percentage of resistance; add also takes a flag that lets the damage
 * skip a lath. run executes a command as the test player and returns that player's newest message.
 */
package com.zalretix.mobreaker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.zalretix.mobreaker.api.IChunkAccess;
import com.zalretix.mobreaker.helper.BlockBreakHelper;
import com.zalretix.mobreaker.init.MobBreakerItems;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BreakBlockCommandTest {
    /**
     * Static because the commands are registered on it once, in boot.
     */
    static final CommandDispatcher<CommandSourceStack> DISPATCHER = new CommandDispatcher<>();
    final ServerLevel level = new ServerLevel(Blocks.BEDROCK, Blocks.COBBLESTONE);
    final ServerPlayer player = new ServerPlayer(level);
    final IChunkAccess chunk = (IChunkAccess) level.m_6325_(0, 0);
    final BlockPos first = new BlockPos(0, 1, 0);
    final BlockPos second = new BlockPos(1, 1, 0);

    @BeforeAll
    static void boot() {
        ModLoader.load();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(DISPATCHER));
    }

    String run(String command, int permission) throws CommandSyntaxException {
        DISPATCHER.execute(command, new CommandSourceStack(level, player, permission));
        // Only the newest message is read, so the reply checked must come from this command.
        return player.messages.get(player.messages.size() - 1).getString();
    }

    @Test
    void setsAndAddsDamageInTheBox() throws Exception {
        // The box from 1 1 0 to 0 1 0 covers first and second but not the block at x 2, which gets
        // no record.
        assertEquals("Set the damage of the blocks to 100.0", run("breakBlock 1 1 0 0 1 0 set 100 false", 2));
        assertEquals(List.of(100, 0, 0), chunk.getBlockDamage(first));
        assertEquals(List.of(100, 0, 0), chunk.getBlockDamage(second));
        assertNull(chunk.getBlockDamage(new BlockPos(2, 1, 0)));

        assertEquals("Added damage to the blocks: -30.0", run("breakBlock 0 1 0 0 1 0 add -30 false false", 2));
        assertEquals(List.of(70, 0, 0), chunk.getBlockDamage(first));
        // Taking off more damage than the block holds deletes its record rather than storing a
        // negative value.
        run("breakBlock 0 1 0 0 1 0 add -15000 false false", 2);
        assertNull(chunk.getBlockDamage(first));

        // In percent mode, 50 sets the damage to half the block's resistance.
        assertEquals("Set the damage of the blocks to 50.0%", run("breakBlock 0 1 0 0 1 0 set 50 true", 2));
        assertEquals(BlockBreakHelper.getBlockResistance(level, first) / 2, chunk.getBlockDamage(first).get(0));
        // The 50% already held plus 60% more passes 100%, so the block breaks.
        assertEquals("Added damage to the blocks: 60.0%", run("breakBlock 0 1 0 0 1 0 add 60 true false", 2));
        assertTrue(level.m_8055_(first).m_60795_());

        // With no player in the source the command still runs: its reply goes to
        // FakePlayerFactory's player, and second goes from 100 to 101.
        DISPATCHER.execute("breakBlock 1 1 0 1 1 0 add 1 false false", new CommandSourceStack(level, null, 4));
        assertEquals("Added damage to the blocks: 1.0", FakePlayerFactory.getMinecraft(level).messages.get(0).getString());
        assertEquals(List.of(101, 0, 0), chunk.getBlockDamage(second));
    }

    @Test
    void refusesLowPermissionAndOutOfRangeNumbersAndCanSkipTheLath() throws Exception {
        // Permission level 1 is too low, and values beyond 15000 in either direction are rejected
        // as syntax errors before anything is applied, so first stays without a record.
        assertThrows(CommandSyntaxException.class, () -> run("breakBlock 0 1 0 0 1 0 set 10 false", 1));
        assertThrows(CommandSyntaxException.class, () -> run("breakBlock 0 1 0 0 1 0 set 15001 false", 2));
        assertThrows(CommandSyntaxException.class, () -> run("breakBlock 0 1 0 0 1 0 add -15001 false true", 2));
        assertNull(chunk.getBlockDamage(first));

        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MobBreakerItems.WOODEN_LATH.get()));
        // Placing a wooden lath gives first lath type 1 with 417 durability.
        MobBreakerItems.WOODEN_LATH.get().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(first.m_252807_(), Direction.UP, first, false)));
        // With the skip flag true, the 100 goes to the block and the lath keeps 417. With the flag
        // false, the lath absorbs the next 100, going from 417 to 317, while the block stays at
        // 100.
        run("breakBlock 0 1 0 0 1 0 add 100 false true", 2);
        assertEquals(List.of(100, 1, 417), chunk.getBlockDamage(first));
        run("breakBlock 0 1 0 0 1 0 add 100 false false", 2);
        assertEquals(List.of(100, 1, 317), chunk.getBlockDamage(first));
    }
}
