package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// SoundEvent
public record class_3414(class_2960 id, Optional<Float> fixedRange) {
    public static class_3414 method_47908(class_2960 a0) { return null; }
}
