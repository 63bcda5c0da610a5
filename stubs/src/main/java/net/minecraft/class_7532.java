package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// PlayerSkinDrawer
public class class_7532 {
    public static void method_44445(class_332 a0, class_2960 a1, int a2, int a3, int a4, boolean a5, boolean a6, int a7) { }
}
