package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// (implicit)
public abstract class class_1676 extends class_1297 implements class_8046 {
}
