// Stand-in for Minecraft 1.21.4's Nullables (intermediary class_8144): null-safe mapping.
package net.minecraft;

import java.util.function.Function;

public class class_8144 {
    public static <T, R> R method_49078(T value, Function<T, R> mapper, R other) {
        return value == null ? other : mapper.apply(value);
    }
}
