package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// Util
public class class_156 {
    public static class_156.class_158 method_668() { return null; }
    // Util.OperatingSystem
    public static class class_158 {
        public void method_670(String a0) { }
    }
}
