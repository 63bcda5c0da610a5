package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// Team
public class class_268 extends class_270 {
    public static class_5250 method_1142(class_270 a0, class_2561 a1) { return null; }
}
