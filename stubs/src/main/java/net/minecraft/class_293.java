package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// VertexFormat
public class class_293 {
    // VertexFormat.DrawMode
    public static enum class_5596 {
        field_27382;
    }
}
