package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// RotationAxis
public interface class_7833 {
    class_7833 field_40718 = null;
    class_7833 field_40714 = null;
    class_7833 field_40716 = null;
    default org.joml.Quaternionf rotationDegrees(float a0) { return null; }
}
