// Stand-in for Brigadier's BoolArgumentType: true or false.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Deque;

public class BoolArgumentType implements ArgumentType<Boolean> {
    public static BoolArgumentType bool() {
        return new BoolArgumentType();
    }

    public static boolean getBool(CommandContext<?> context, String name) {
        return context.getArgument(name, Boolean.class);
    }

    @Override
    public Boolean parse(Deque<String> words) throws CommandSyntaxException {
        String word = ArgumentType.next(words);
        if (!word.equals("true") && !word.equals("false")) throw new CommandSyntaxException("Invalid boolean, expected true or false but found '" + word + "'");
        return Boolean.parseBoolean(word);
    }
}
