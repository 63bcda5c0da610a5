package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// Slot
public class class_1735 {
    public class_1799 method_7677() { return null; }
    public boolean method_7681() { return false; }
}
