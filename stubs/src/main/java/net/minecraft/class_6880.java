package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// RegistryEntry
public interface class_6880<T> {
    default T comp_349() { return null; }
    // (implicit)
    public static class class_6883<T> implements class_6880<T> {
    }
}
