package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// Identifier
public class class_2960 {
    public static class_2960 method_60655(String a0, String a1) { return null; }
}
