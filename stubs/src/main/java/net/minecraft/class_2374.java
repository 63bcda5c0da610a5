package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// Position
public interface class_2374 {
    default double method_10214() { return 0.0; }
    default double method_10215() { return 0.0; }
    default double method_10216() { return 0.0; }
}
