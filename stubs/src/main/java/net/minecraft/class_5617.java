package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// EntityRendererFactory
public interface class_5617 {
    // EntityRendererFactory.Context
    public static class class_5618 {
    }
}
