package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// TridentItem
public class class_1835 extends class_1792 {
}
