package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// ClientCommandSource
public class class_637 implements class_2172 {
    public class_637(class_634 a0, class_310 a1) { }
    public class_637() { }
}
