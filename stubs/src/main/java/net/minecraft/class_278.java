package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// Uniform
public class class_278 {
    public void method_1249(float a0, float a1, float a2) { }
    public void method_1251(float a0) { }
}
