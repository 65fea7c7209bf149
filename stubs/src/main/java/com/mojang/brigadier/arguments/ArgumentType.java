// Stand-in for Brigadier's ArgumentType: parses an argument from the next words of the input.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Deque;

public interface ArgumentType<T> {
    T parse(Deque<String> words) throws CommandSyntaxException;

    static String next(Deque<String> words) throws CommandSyntaxException {
        if (words.isEmpty()) throw new CommandSyntaxException("Expected a value");
        return words.poll();
    }
}
