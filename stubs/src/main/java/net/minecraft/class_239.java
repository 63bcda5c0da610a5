// Stand-in for Minecraft 1.21.4's HitResult (intermediary class_239): where a ray or the crosshair hit something.
package net.minecraft;

public abstract class class_239 {
    protected final class_243 field_1329;

    protected class_239(class_243 pos) { field_1329 = pos; }

    public abstract class_239.class_240 method_17783();
    public class_243 method_17784() { return field_1329; }

    // HitResult.Type
    public static enum class_240 {
        field_1333, field_1332;
    }
}
