package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// TickManager
public class class_8921 {
    public float method_54749() { return 0f; }
}
