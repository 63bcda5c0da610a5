package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// Random
public interface class_5819 {
    default void method_43052(long a0) { }
    default float method_43057() { return 0f; }
}
