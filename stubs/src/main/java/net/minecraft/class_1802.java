package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// Items
public class class_1802 {
    public static class_1792 field_8547;
    public static class_1792 field_8634;
}
