package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// KeyBinding
public class class_304 {
    public boolean method_1434() { return false; }
}
