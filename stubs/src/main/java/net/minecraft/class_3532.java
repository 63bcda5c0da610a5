package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// MathHelper
public class class_3532 {
    public static int method_15340(int a0, int a1, int a2) { return 0; }
    public static double method_15350(double a0, double a1, double a2) { return 0.0; }
    public static float method_15362(float a0) { return 0f; }
    public static float method_15363(float a0, float a1, float a2) { return 0f; }
    public static float method_15374(float a0) { return 0f; }
}
