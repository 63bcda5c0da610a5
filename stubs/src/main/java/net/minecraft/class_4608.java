package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// OverlayTexture
public class class_4608 {
    public static int field_21444;
}
