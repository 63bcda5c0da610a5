package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// Scoreboard
public class class_269 {
    public class_268 method_1164(String a0) { return null; }
    public Collection<class_9011> method_1184(class_266 a0) { return null; }
    public class_266 method_1189(class_8646 a0) { return null; }
}
