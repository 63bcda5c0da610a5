package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// BlockPos
public class class_2338 extends class_2382 {
    public class_2338(int a0, int a1, int a2) { }
    public class_2338() { }
    public class_2338 method_10069(int a0, int a1, int a2) { return null; }
    public class_2338 method_10074() { return null; }
    public class_2338 method_10084() { return null; }
    public class_2338 method_10086(int a0) { return null; }
    public static class_2338 method_49637(double a0, double a1, double a2) { return null; }
}
