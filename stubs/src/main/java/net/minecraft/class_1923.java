package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// ChunkPos
public class class_1923 {
    public int field_9180;
    public int field_9181;
    public class_1923(int a0, int a1) { }
    public class_1923(class_2338 a0) { }
    public class_1923() { }
    public int method_8326() { return 0; }
    public int method_8328() { return 0; }
}
