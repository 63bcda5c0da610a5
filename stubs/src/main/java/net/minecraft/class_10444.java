package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// ItemRenderState
public class class_10444 {
    public void method_65604(class_4587 a0, class_4597 a1, int a2, int a3) { }
    public boolean method_65606() { return false; }
    public boolean method_65607() { return false; }
    public class_804 method_65609() { return null; }
}
