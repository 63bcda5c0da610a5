package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// TextureManager
public class class_1060 {
    public class_1044 method_4619(class_2960 a0) { return null; }
}
