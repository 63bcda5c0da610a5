package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// Tessellator
public class class_289 {
    public static class_289 method_1348() { return null; }
    public class_287 method_60827(class_293.class_5596 a0, class_293 a1) { return null; }
}
