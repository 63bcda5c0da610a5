package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// CrossbowItem
public class class_1764 extends class_1811 {
}
