package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// ShulkerBoxBlock
public class class_2480 extends class_2248 {
    public class_1767 method_10528() { return null; }
}
