package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// ShaderProgramKey
public record class_10156(class_2960 configId, class_293 vertexFormat, class_10149 defines) {
}
