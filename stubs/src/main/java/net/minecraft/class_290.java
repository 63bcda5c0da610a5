package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// VertexFormats
public class class_290 {
    public static class_293 field_1575;
    public static class_293 field_1592;
}
