package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// ChatScreen
public class class_408 extends class_437 {
}
