// Stand-in for Brigadier's CommandDispatcher: finds the command a line of words names and runs it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        // Trims the input and splits it on any run of whitespace, whereas Brigadier expects
        // exactly one space between arguments.
        Command<S> command = find(roots, new ArrayDeque<>(Arrays.asList(input.trim().split("\\s+"))), context);
        if (command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return command.run(context);
    }

    private Command<S> find(List<ArgumentBuilder<S, ?>> nodes, Deque<String> words, CommandContext<S> context) throws CommandSyntaxException {
        CommandSyntaxException error = null;
        for (ArgumentBuilder<S, ?> node : nodes) {
            if (!node.requirement.test(context.getSource())) continue;
            Deque<String> rest = new ArrayDeque<>(words);
            Map<String, Object> parsed = new HashMap<>(context.arguments);
            try {
                Object value = node.parse(rest);
                if (value == null) continue;
                context.arguments.put(node.name, value);
                // The first node in registration order that yields a command wins, whereas
                // Brigadier compares the parsed branches and keeps the best.
                Command<S> command = rest.isEmpty() ? node.command : find(node.children, rest, context);
                if (command != null) return command;
            } catch (CommandSyntaxException e) {
                error = e;
            }
            context.arguments.clear();
            context.arguments.putAll(parsed);
        }
        if (error != null) throw error;
        return null;
    }
}
