package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// World
public abstract class class_1937 implements class_4538 {
    public class_269 method_8428() { return null; }
    public class_8921 method_54719() { return null; }
}
