package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// ClickableWidget
public abstract class class_339 {
    public class_2561 method_25369() { return null; }
    public boolean method_25405(double a0, double a1) { return false; }
}
