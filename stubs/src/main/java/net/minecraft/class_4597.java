package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// VertexConsumerProvider
public interface class_4597 {
}
