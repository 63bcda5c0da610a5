package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// ScoreboardEntry
public record class_9011(String comp_2127, int comp_2128, class_2561 comp_2129) {
    public boolean method_55385() { return false; }
}
