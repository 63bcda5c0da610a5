package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// ClientPlayerEntity
public class class_746 extends class_742 {
    public class_634 field_3944;
}
