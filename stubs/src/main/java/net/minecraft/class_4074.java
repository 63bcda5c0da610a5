package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// StatusEffectSpriteManager
public class class_4074 {
    public class_1058 method_18663(class_6880<class_1291> a0) { return null; }
}
