package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// Transformation
public class class_804 {
    public org.joml.Vector3f field_4285;
}
