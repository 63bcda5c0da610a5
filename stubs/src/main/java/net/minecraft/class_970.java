package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// ArmorFeatureRenderer
public class class_970 {
}
