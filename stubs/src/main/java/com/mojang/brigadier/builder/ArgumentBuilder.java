// Stand-in for Brigadier's ArgumentBuilder, which here is the command tree node itself.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    public final String name;
    public final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    public Predicate<S> requirement = source -> true;
    public Command<S> command;

    protected ArgumentBuilder(String name) {
        this.name = name;
    }

    public abstract Object parse(Deque<String> words) throws CommandSyntaxException;

    @SuppressWarnings("unchecked")
    public T then(ArgumentBuilder<S, ?> child) {
        children.add(child);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T executes(Command<S> command) {
        this.command = command;
        return (T) this;
    }
}
