package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// ItemEntity
public class class_1542 extends class_1297 {
}
