package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// DrawContext
public class class_332 {
    public void method_25291(Function<class_2960, class_1921> a0, class_2960 a1, int a2, int a3, float a4, float a5, int a6, int a7, int a8, int a9, int a10) { }
    public void method_25294(int a0, int a1, int a2, int a3, int a4) { }
    public int method_27535(class_327 a0, class_2561 a1, int a2, int a3, int a4) { return 0; }
    public int method_35720(class_327 a0, class_5481 a1, int a2, int a3, int a4) { return 0; }
    public void method_44379(int a0, int a1, int a2, int a3) { }
    public void method_44380() { }
    public void method_51427(class_1799 a0, int a1, int a2) { }
    public void method_51431(class_327 a0, class_1799 a1, int a2, int a3) { }
    public int method_51433(class_327 a0, String a1, int a2, int a3, int a4, boolean a5) { return 0; }
    public int method_51439(class_327 a0, class_2561 a1, int a2, int a3, int a4, boolean a5) { return 0; }
    public class_4587 method_51448() { return null; }
    public void method_51452() { }
    public void method_52709(Function<class_2960, class_1921> a0, class_1058 a1, int a2, int a3, int a4, int a5) { }
}
