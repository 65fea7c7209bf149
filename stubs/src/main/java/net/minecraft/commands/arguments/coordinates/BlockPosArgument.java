// Stand-in for Minecraft's BlockPosArgument: three integers x y z.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Deque;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;

/**
 * Minecraft's BlockPosArgument also accepts relative ~ and local ^ coordinates, while this stub
 * reads only three absolute integers, each between -30000000 and 30000000.
 */
public class BlockPosArgument implements ArgumentType<BlockPos> {
    private static final IntegerArgumentType COORDINATE = IntegerArgumentType.integer(-30000000, 30000000);

    public static BlockPosArgument m_118239_() {
        return new BlockPosArgument();
    }

    public static BlockPos m_264582_(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, BlockPos.class);
    }

    @Override
    public BlockPos parse(Deque<String> words) throws CommandSyntaxException {
        return new BlockPos(COORDINATE.parse(words), COORDINATE.parse(words), COORDINATE.parse(words));
    }
}
