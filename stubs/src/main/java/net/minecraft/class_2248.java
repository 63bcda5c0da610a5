package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// Block
public class class_2248 {
    public static class_2248 method_9503(class_1792 a0) { return null; }
}
