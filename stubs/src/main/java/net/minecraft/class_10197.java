package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// EquipmentRenderer
public class class_10197 {
}
