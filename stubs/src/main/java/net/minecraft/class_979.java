package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// ElytraFeatureRenderer
public class class_979 {
}
