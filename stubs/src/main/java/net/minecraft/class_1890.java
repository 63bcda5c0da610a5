package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// EnchantmentHelper
public class class_1890 {
    public static int method_8225(class_6880<class_1887> a0, class_1799 a1) { return 0; }
}
