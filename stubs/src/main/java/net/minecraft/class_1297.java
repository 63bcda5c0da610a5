package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// Entity
public abstract class class_1297 {
    public float field_6017;
    public class_2561 method_5477() { return null; }
    public int method_5628() { return 0; }
    public UUID method_5667() { return null; }
    public void method_5783(class_3414 a0, float a1, float a2) { }
    public boolean method_5799() { return false; }
    public boolean method_5805() { return false; }
    public class_243 method_5828(float a0) { return null; }
    public class_238 method_5829() { return null; }
    public class_1297 method_5854() { return null; }
    public boolean method_7325() { return false; }
    public float method_17682() { return 0f; }
    public class_243 method_18798() { return null; }
    public class_243 method_19538() { return null; }
    public double method_23317() { return 0.0; }
    public double method_23318() { return 0.0; }
    public double method_23321() { return 0.0; }
    public class_2338 method_24515() { return null; }
    public boolean method_24828() { return false; }
    public boolean method_31481() { return false; }
    public class_243 method_33571() { return null; }
    public float method_36454() { return 0f; }
    public float method_36455() { return 0f; }
}
