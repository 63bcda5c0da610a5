package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// PlayerInventory
public class class_1661 {
    public int field_7545;
    public class_1799 method_5438(int a0) { return null; }
    public int method_5439() { return 0; }
}
