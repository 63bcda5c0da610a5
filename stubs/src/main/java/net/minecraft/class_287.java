package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// BufferBuilder
public class class_287 implements class_4588 {
    public class_9801 method_60800() { return null; }
}
