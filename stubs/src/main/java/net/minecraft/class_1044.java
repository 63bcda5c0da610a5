package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// AbstractTexture
public abstract class class_1044 {
    public int method_4624() { return 0; }
}
