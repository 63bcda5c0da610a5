package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// BowItem
public class class_1753 extends class_1811 {
}
