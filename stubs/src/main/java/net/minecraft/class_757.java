package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// GameRenderer
public class class_757 {
    public class_4184 method_19418() { return null; }
}
