package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// MinecraftClient
public class class_310 {
    public class_638 field_1687;
    public class_315 field_1690;
    public class_746 field_1724;
    public class_312 field_1729;
    public class_437 field_1755;
    public class_239 field_1765;
    public class_327 field_1772;
    public class_757 field_1773;
    public void method_1507(class_437 a0) { }
    public class_1060 method_1531() { return null; }
    public boolean method_1542() { return false; }
    public class_320 method_1548() { return null; }
    public static class_310 method_1551() { return null; }
    public class_642 method_1558() { return null; }
    public class_898 method_1561() { return null; }
    public class_634 method_1562() { return null; }
    public class_4074 method_18505() { return null; }
    public class_1041 method_22683() { return null; }
    public int method_47599() { return 0; }
}
