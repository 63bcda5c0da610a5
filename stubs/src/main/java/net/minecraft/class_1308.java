package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// MobEntity
public abstract class class_1308 extends class_1309 {
}
