package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// MatrixStack
public class class_4587 {
    public void method_22903() { }
    public void method_22905(float a0, float a1, float a2) { }
    public void method_22907(org.joml.Quaternionf a0) { }
    public void method_22909() { }
    public class_4587.class_4665 method_23760() { return null; }
    public void method_46416(float a0, float a1, float a2) { }
    // MatrixStack.Entry
    public static class class_4665 {
        public org.joml.Matrix4f method_23761() { return null; }
    }
}
