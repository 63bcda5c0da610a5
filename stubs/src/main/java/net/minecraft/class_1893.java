package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// Enchantments
public interface class_1893 {
    class_5321<class_1887> field_9108 = null;
}
