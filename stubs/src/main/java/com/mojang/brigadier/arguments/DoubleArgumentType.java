package com.mojang.brigadier.arguments;
import com.mojang.brigadier.context.CommandContext;
public class DoubleArgumentType implements ArgumentType<Double> {
    public static DoubleArgumentType doubleArg() { return new DoubleArgumentType(); }
    public static double getDouble(CommandContext<?> context, String name) { return 0; }
}
