package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// ItemCooldownManager
public class class_1796 {
    public float method_7905(class_1799 a0, float a1) { return 0f; }
    public boolean method_7904(class_1799 a0) { return false; }
}
