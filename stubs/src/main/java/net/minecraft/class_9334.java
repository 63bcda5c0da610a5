package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// DataComponentTypes
public class class_9334 {
    public static class_9331<class_9288> field_49622;
}
