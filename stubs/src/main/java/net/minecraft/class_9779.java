package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// RenderTickCounter
public interface class_9779 {
    default float method_60637(boolean a0) { return 0f; }
}
