package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// RangedWeaponItem
public abstract class class_1811 extends class_1792 {
}
