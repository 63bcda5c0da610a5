package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// StatusEffects
public class class_1294 {
    public static class_6880<class_1291> field_5919;
}
