package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// StatusEffect
public class class_1291 {
    public boolean method_5573() { return false; }
}
