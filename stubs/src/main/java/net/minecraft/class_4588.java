package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// VertexConsumer
public interface class_4588 {
    default class_4588 method_1336(int a0, int a1, int a2, int a3) { return null; }
    default class_4588 method_22913(float a0, float a1) { return null; }
    default class_4588 method_22915(float a0, float a1, float a2, float a3) { return null; }
    default class_4588 method_22918(org.joml.Matrix4f a0, float a1, float a2, float a3) { return null; }
    default class_4588 method_39415(int a0) { return null; }
}
