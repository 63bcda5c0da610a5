package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// RaycastContext
public class class_3959 {
    public class_3959(class_243 a0, class_243 a1, class_3959.class_3960 a2, class_3959.class_242 a3, class_1297 a4) { }
    public class_3959() { }
    // RaycastContext.FluidHandling
    public static enum class_242 {
        field_1348;
    }
    // RaycastContext.ShapeType
    public static enum class_3960 {
        field_17558;
    }
}
