package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// Defines
public record class_10149() {
    public static class_10149 field_53930;
}
