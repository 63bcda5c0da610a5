package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// AbstractTeam
public abstract class class_270 {
    public String method_1197() { return null; }
}
