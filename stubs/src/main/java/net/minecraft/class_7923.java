package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// Registries
public class class_7923 {
    public static class_2378<class_3414> field_41172;
}
