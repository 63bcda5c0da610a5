package com.mojang.brigadier.builder;
import com.mojang.brigadier.arguments.ArgumentType;
public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    protected RequiredArgumentBuilder<S, T> getThis() { return this; }
    public static <S, T> RequiredArgumentBuilder<S, T> argument(String name, ArgumentType<T> type) { return new RequiredArgumentBuilder<>(); }
}
