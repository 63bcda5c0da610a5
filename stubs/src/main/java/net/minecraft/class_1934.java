package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// GameMode
public enum class_1934 {
    field_9219;
}
