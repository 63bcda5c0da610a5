package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// ChatHudLine
public record class_303(class_2561 comp_893) {
    // ChatHudLine.Visible
    public static record class_7590() {
    }
}
