package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// Formatting
public enum class_124 {
    field_1056, field_1080;
}
