package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// MutableText
public class class_5250 implements class_2561 {
    public class_5250 method_10852(class_2561 a0) { return null; }
    public class_5250 method_10862(class_2583 a0) { return null; }
    public class_5250 method_27692(class_124 a0) { return null; }
}
