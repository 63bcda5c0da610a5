package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// Camera
public class class_4184 {
    public class_243 method_19326() { return null; }
}
