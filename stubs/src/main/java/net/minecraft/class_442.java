package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// TitleScreen
public class class_442 extends class_437 {
}
