package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// EnderPearlEntity
public class class_1684 extends class_1676 {
}
