package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// ScreenTexts
public class class_5244 {
    public static class_2561 field_39003;
}
