package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// LivingEntity
public abstract class class_1309 extends class_1297 {
    public int field_6235;
    public Collection<class_1293> method_6026() { return null; }
    public class_1799 method_6047() { return null; }
    public int method_6048() { return 0; }
    public boolean method_6059(class_6880<class_1291> a0) { return false; }
    public class_1799 method_6079() { return null; }
    public boolean method_6101() { return false; }
    public boolean method_29504() { return false; }
}
