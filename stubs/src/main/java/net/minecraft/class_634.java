package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// ClientPlayNetworkHandler
public class class_634 {
    public class_640 method_2871(UUID a0) { return null; }
    public Collection<class_640> method_2880() { return null; }
    public void method_45729(String a0) { }
    public class_2535 method_48296() { return null; }
}
