package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// BlockState
public class class_2680 {
    public boolean method_26215() { return false; }
    public class_265 method_26218(class_1922 a0, class_2338 a1) { return null; }
}
