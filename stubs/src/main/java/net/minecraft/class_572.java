package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// BipedEntityModel
public class class_572 extends class_583 {
    public class_630 field_3394;
    public class_630 field_3398;
}
