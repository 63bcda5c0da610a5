package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// ContainerComponent
public class class_9288 {
    public Iterable<class_1799> method_59714() { return null; }
}
