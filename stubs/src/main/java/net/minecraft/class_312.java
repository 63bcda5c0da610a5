package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// Mouse
public class class_312 {
    public double method_1603() { return 0.0; }
    public double method_1604() { return 0.0; }
}
