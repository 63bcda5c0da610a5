package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// GraphicsMode
public enum class_5365 {
    field_25429;
}
