package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// Session
public class class_320 {
    public String method_1676() { return null; }
}
