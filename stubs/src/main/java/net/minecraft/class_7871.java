package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// RegistryEntryLookup
public interface class_7871<T> {
    default class_6880.class_6883<T> method_46747(class_5321<T> a0) { return null; }
}
