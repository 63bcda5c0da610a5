package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// PositionedSoundInstance
public class class_1109 {
    public static class_1109 method_4759(class_3414 a0) { return null; }
}
