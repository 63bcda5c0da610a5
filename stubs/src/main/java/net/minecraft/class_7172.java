package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// SimpleOption
public class class_7172<T> {
    public T method_41753() { return null; }
}
