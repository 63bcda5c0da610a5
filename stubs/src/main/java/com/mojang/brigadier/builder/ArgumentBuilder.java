package com.mojang.brigadier.builder;
import com.mojang.brigadier.Command;
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    protected abstract T getThis();
    public T then(ArgumentBuilder<S, ?> argument) { return getThis(); }
    public T executes(Command<S> command) { return getThis(); }
}
