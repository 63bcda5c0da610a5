package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// Perspective
public enum class_5498 {
    field_26664;
    public boolean method_31034() { return false; }
}
