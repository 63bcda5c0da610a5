package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// ItemStack
public class class_1799 implements class_9322 {
    public static class_1799 field_8037;
    public class_1799(class_1935 a0) { }
    public class_1799() { }
    public class_1792 method_7909() { return null; }
    public int method_7919() { return 0; }
    public int method_7936() { return 0; }
    public int method_7947() { return 0; }
    public boolean method_7960() { return false; }
    public class_2561 method_7964() { return null; }
    public class_1799 method_7972() { return null; }
    public static boolean method_7984(class_1799 a0, class_1799 a1) { return false; }
    public boolean method_7986() { return false; }
}
