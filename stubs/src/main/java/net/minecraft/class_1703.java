package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// ScreenHandler
public abstract class class_1703 {
    public class_2371<class_1735> field_7761;
}
