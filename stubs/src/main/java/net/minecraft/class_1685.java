package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// TridentEntity
public class class_1685 extends class_1676 {
}
