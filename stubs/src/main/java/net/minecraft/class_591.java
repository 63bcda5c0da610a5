package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// PlayerEntityModel
public class class_591 extends class_572 {
}
