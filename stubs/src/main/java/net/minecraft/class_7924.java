package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// RegistryKeys
public class class_7924 {
    public static class_5321<class_2378<class_1887>> field_41265;
}
