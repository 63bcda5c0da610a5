package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// Ownable
public interface class_8046 {
    default class_1297 method_24921() { return null; }
}
