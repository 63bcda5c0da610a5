package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// ShaderProgramKeys
public class class_10142 {
    public static class_10156 field_53880;
}
