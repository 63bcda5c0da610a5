package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// WorldView
public interface class_4538 extends class_1922 {
    default boolean method_8393(int a0, int a1) { return false; }
    default boolean method_22347(class_2338 a0) { return false; }
    default class_5455 method_30349() { return null; }
}
