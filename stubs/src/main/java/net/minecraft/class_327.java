package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// TextRenderer
public class class_327 {
    public int field_1738;
    public int method_1727(String a0) { return 0; }
    public List<class_5481> method_1728(class_5348 a0, int a1) { return null; }
    public int method_27525(class_5348 a0) { return 0; }
    public int method_30880(class_5481 a0) { return 0; }
    public int method_27522(class_2561 a0, float a1, float a2, int a3, boolean a4, org.joml.Matrix4f a5, class_4597 a6, class_327.class_6415 a7, int a8, int a9) { return 0; }
    // TextRenderer.TextLayerType
    public static enum class_6415 {
        field_33993, field_33994;
    }
}
