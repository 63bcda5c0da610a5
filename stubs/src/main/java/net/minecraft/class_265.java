package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// VoxelShape
public abstract class class_265 {
    public class_238 method_1107() { return null; }
    public boolean method_1110() { return false; }
}
