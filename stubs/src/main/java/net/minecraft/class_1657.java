package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// PlayerEntity
public abstract class class_1657 extends class_1309 {
    public class_1796 method_7357() { return null; }
    public class_1661 method_31548() { return null; }
}
