package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// PlayerListEntry
public class class_640 {
    public class_268 method_2955() { return null; }
    public class_1934 method_2958() { return null; }
    public int method_2959() { return 0; }
    public com.mojang.authlib.GameProfile method_2966() { return null; }
    public class_2561 method_2971() { return null; }
    public class_8685 method_52810() { return null; }
    public int method_62154() { return 0; }
    public boolean method_65195() { return false; }
}
