package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// Direction
public enum class_2350 {
    field_11033, field_11034, field_11035, field_11036, field_11039, field_11043;
}
