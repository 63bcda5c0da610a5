package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// Item
public class class_1792 implements class_1935 {
}
