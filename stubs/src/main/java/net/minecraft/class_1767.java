package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// DyeColor
public enum class_1767 {
    ;
    public int method_16357() { return 0; }
}
