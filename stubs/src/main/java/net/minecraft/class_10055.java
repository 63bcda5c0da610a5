package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// PlayerEntityRenderState
public class class_10055 extends class_10034 {
    public class_8685 field_53520;
    public int field_53528;
    public String field_53529;
}
