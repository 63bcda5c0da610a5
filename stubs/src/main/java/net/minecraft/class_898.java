package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// EntityRenderDispatcher
public class class_898 {
    public class_4184 field_4686;
}
