package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// EnderPearlItem
public class class_1776 extends class_1792 {
}
