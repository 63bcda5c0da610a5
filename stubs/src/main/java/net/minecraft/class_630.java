package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// ModelPart
public class class_630 {
    public float field_37938;
    public float field_37939;
    public float field_37940;
}
