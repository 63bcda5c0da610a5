package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// EntityRenderState
public class class_10017 {
    public float field_53328;
    public boolean field_53334;
}
