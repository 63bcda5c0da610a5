package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// Box
public class class_238 {
    public double field_1320;
    public double field_1321;
    public double field_1322;
    public double field_1323;
    public double field_1324;
    public double field_1325;
    public class_238(class_2338 a0) { }
    public class_238() { }
    public Optional<class_243> method_992(class_243 a0, class_243 a1) { return null; }
    public class_238 method_996(class_2338 a0) { return null; }
    public class_238 method_1014(double a0) { return null; }
}
