package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// ScoreboardObjective
public class class_266 {
    public class_2561 method_1114() { return null; }
}
