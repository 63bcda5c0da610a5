package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// TextFieldWidget
public class class_342 extends class_339 {
    public int method_1881() { return 0; }
    public String method_1882() { return null; }
}
