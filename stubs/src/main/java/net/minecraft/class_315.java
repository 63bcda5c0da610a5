package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// GameOptions
public class class_315 {
    public class_304 field_1849;
    public class_304 field_1881;
    public class_304 field_1894;
    public class_304 field_1903;
    public class_304 field_1913;
    public int method_19344(int a0) { return 0; }
    public class_5498 method_31044() { return null; }
    public class_7172<class_5365> method_42534() { return null; }
    public class_7172<Integer> method_41808() { return null; }
}
