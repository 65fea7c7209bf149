/*
 * Registers the breakBlock command. The command walks every position in the box between two
 * corners and either sets or adds damage on each block through its chunk's IChunkAccess. An amount
 * is either absolute or, with percent, a fraction of each block's resistance from
 * BlockBreakHelper. After the loop it sends one feedback message showing the requested amount.
 */
package com.zalretix.mobreaker.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.zalretix.mobreaker.api.IChunkAccess;
import com.zalretix.mobreaker.helper.BlockBreakHelper;

import java.util.Arrays;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.common.util.FakePlayerFactory;

public class BreakBlockCommand {

	/**
	 * The argument tree is breakBlock from to, then either set number percent or add number
	 * percent ignore_lath. Set accepts 0 to 15000; add accepts -15000 to 15000 so damage can also
	 * be lowered. Both executors return 0 whatever happens.
	 */
	public static void registerCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
		dispatcher.register(Commands.m_82127_("breakBlock").requires(s -> s.m_6761_(2))
				.then(Commands.m_82129_("from", BlockPosArgument.m_118239_())
						.then(Commands.m_82129_("to", BlockPosArgument.m_118239_()).then(Commands.m_82127_("set")
								.then(Commands.m_82129_("number", IntegerArgumentType.integer(0, 15000))
										.then(Commands.m_82129_("percent", BoolArgumentType.bool()).executes(arguments -> {
											BreakBlockCommand.commandProcess(arguments, 0);
											return 0;
										})))).then(Commands.m_82127_("add")
												.then(Commands.m_82129_("number", IntegerArgumentType.integer(-15000, 15000))
														.then(Commands.m_82129_("percent", BoolArgumentType.bool())
														.then(Commands.m_82129_("ignore_lath",BoolArgumentType.bool()).executes(arguments -> {
															BreakBlockCommand.commandProcess(arguments, 1);
														return 0;
												}))))))));
	}

	/**
	 * A process of 0 selects set; any other value selects add.
	 */
	private static void commandProcess(CommandContext<CommandSourceStack> arguments, int process) {
		Entity entity = arguments.getSource().m_81373_();
		// When the source has no entity, a Forge fake player for the source's level stands in, so
		// the Player check below passes and the feedback has a receiver.
		if (entity == null)
			entity = FakePlayerFactory.getMinecraft(arguments.getSource().m_81372_());
		if (entity instanceof Player player) {
			BlockPos from = BlockPosArgument.m_264582_(arguments, "from");
			BlockPos to = BlockPosArgument.m_264582_(arguments, "to");
			double value = IntegerArgumentType.getInteger(arguments, "number");
			boolean percent = BoolArgumentType.getBool(arguments, "percent");
			// Percent turns the integer into a fraction: 50 becomes 0.5, so a block with
			// resistance 2055 later receives (int)(0.5 * 2055) = 1027.
			if (percent)
				value = value / 100;
			// Taking min and max of each axis makes the box inclusive whatever order the corners
			// come in; corners at x 3 and x 1 visit x = 1, 2, 3.
			for (int i = Math.min(from.m_123341_(), to.m_123341_()); i <= Math.max(from.m_123341_(), to.m_123341_()); i++) {
				for (int j = Math.min(from.m_123342_(), to.m_123342_()); j <= Math.max(from.m_123342_(), to.m_123342_()); j++) {
					for (int k = Math.min(from.m_123343_(), to.m_123343_()); k <= Math.max(from.m_123343_(), to.m_123343_()); k++) {
						BlockPos blockPos = new BlockPos(i, j, k);
						Level level = arguments.getSource().m_81372_();
						// Positions whose state returns true from m_60795_ are skipped before any
						// resistance lookup.
						if (level.m_8055_(blockPos).m_60795_()) {
							continue;
						}
						int resistance = BlockBreakHelper.getBlockResistance(level, blockPos);
						// A resistance of -1 leaves the block untouched.
						if (resistance != -1) {
							LevelChunk levelChunk = level.m_46745_(blockPos);
							// The (int) cast truncates toward zero, so an add of -50 percent on
							// resistance 2055 yields -1027, not -1028.
							int damageValue = (int) (percent ? value * resistance : value);
							if (levelChunk instanceof IChunkAccess iChunkAccess) {

								if (process == 0) {
									List<Integer> list = iChunkAccess.getBlockDamage(blockPos);
									if (list != null) {
										// Set replaces only element 0 and keeps the other two
										// entries; a position with no entry gets the list [damage,
										// 0, 0].
										list.set(0, damageValue);
									} else {
										list = Arrays.asList(damageValue, 0, 0);
									}
									iChunkAccess.updateBlockDamage(blockPos, list);
								} else {
									// ignore_lath is read only in this branch because the set
									// branch has no such argument.
									boolean ignoreLath = BoolArgumentType.getBool(arguments, "ignore_lath");
										iChunkAccess.addChunkDamage(blockPos, damageValue, ignoreLath);
								}
							}
						}
					}
				}
			}
			// Undoes the division so the message shows the amount that was typed; 0.5 becomes 50.0
			// again.
			if (percent)
				value = value * 100;
			Component component;
			if (process == 0)
				component = Component.m_237110_("command.mob_breaker.break_block.set.success", value);
			else
				component = Component.m_237110_("command.mob_breaker.break_block.add.success", value);
			// The translated text is flattened to a plain literal so the % sign can be appended.
			if (percent)
				component = Component.m_237113_(component.getString() + "%");

			player.m_5661_(component, false);
		}
	}
}
