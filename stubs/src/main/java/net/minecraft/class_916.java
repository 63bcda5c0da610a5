package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// ItemEntityRenderer
public class class_916 extends class_897<class_1542, class_10039> {
}
