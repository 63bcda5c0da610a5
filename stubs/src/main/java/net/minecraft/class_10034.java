package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// BipedEntityRenderState
public class class_10034 extends class_10042 {
}
