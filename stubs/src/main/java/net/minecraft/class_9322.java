package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// ComponentHolder
public interface class_9322 {
    default <T> T method_57824(class_9331<? extends T> a0) { return null; }
}
