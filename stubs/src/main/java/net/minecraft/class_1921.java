package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// RenderLayer
public abstract class class_1921 {
    public static class_1921 method_62277(class_2960 a0) { return null; }
}
