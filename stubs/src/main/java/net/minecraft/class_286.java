package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// BufferRenderer
public class class_286 {
    public static void method_43433(class_9801 a0) { }
}
