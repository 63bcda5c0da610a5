package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// EntityRenderer
public abstract class class_897<T extends class_1297, S extends class_10017> {
    public class_897(class_5617.class_5618 a0) { }
    public class_897() { }
}
