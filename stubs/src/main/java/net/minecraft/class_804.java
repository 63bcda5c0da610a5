// Stand-in for Minecraft 1.21.4's Transformation (intermediary class_804): a model's display scale.
package net.minecraft;

import org.joml.Vector3f;

public class class_804 {
    public static final class_804 field_4284 = new class_804(new Vector3f(1, 1, 1));
    public final Vector3f field_4285;

    private class_804(Vector3f scale) { field_4285 = scale; }
}
