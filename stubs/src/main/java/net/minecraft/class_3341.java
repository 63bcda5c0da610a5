package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// BlockBox
public class class_3341 {
    public int method_35415() { return 0; }
    public int method_35416() { return 0; }
    public int method_35417() { return 0; }
    public int method_35418() { return 0; }
    public int method_35419() { return 0; }
    public int method_35420() { return 0; }
}
