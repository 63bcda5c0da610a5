package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// StatusEffectInstance
public class class_1293 {
    public int method_5578() { return 0; }
    public class_6880<class_1291> method_5579() { return null; }
    public int method_5584() { return 0; }
    public String method_5586() { return null; }
    public boolean method_5592() { return false; }
}
