package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// Nullables
public class class_8144 {
    public static <R, T> R method_49078(T a0, Function<T, R> a1, R a2) { return null; }
}
