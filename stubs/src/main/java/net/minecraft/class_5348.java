package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// (implicit)
public interface class_5348 {
    default String getString() { return null; }
}
