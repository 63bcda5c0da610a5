package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// ScoreboardDisplaySlot
public enum class_8646 {
    field_45157;
}
