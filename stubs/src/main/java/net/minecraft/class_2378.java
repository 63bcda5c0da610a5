package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// Registry
public interface class_2378<T> extends class_7871<T> {
    default T method_63535(class_2960 a0) { return null; }
}
