package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// Vec3d
public class class_243 implements class_2374 {
    public double field_1350;
    public double field_1351;
    public double field_1352;
    public class_243(double a0, double a1, double a2) { }
    public class_243() { }
    public class_243 method_1019(class_243 a0) { return null; }
    public class_243 method_1020(class_243 a0) { return null; }
    public class_243 method_1021(double a0) { return null; }
    public double method_1022(class_243 a0) { return 0.0; }
    public class_243 method_1023(double a0, double a1, double a2) { return null; }
    public double method_1026(class_243 a0) { return 0.0; }
    public class_243 method_1029() { return null; }
    public class_243 method_1031(double a0, double a1, double a2) { return null; }
    public double method_1033() { return 0.0; }
    public class_243 method_1036(class_243 a0) { return null; }
}
