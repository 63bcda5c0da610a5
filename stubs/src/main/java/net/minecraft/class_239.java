package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// HitResult
public abstract class class_239 {
    public class_239.class_240 method_17783() { return null; }
    public class_243 method_17784() { return null; }
    // HitResult.Type
    public static enum class_240 {
        field_1332, field_1333;
    }
}
