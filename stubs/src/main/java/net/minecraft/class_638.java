package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// ClientWorld
public class class_638 extends class_1937 {
    public Iterable<class_1297> method_18112() { return null; }
    public List<class_742> method_18456() { return null; }
}
