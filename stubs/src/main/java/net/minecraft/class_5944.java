package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// ShaderProgram
public class class_5944 {
    public class_278 method_35785(String a0) { return null; }
}
