// Stand-in for Minecraft 1.21.4's GameRenderer (intermediary class_757): owns the camera; the view distance is the default 12 chunks.
package net.minecraft;

public class class_757 {
    private final class_4184 camera = new class_4184();
    private final float viewDistance = 12 * 16;

    public class_4184 method_19418() { return camera; }

    public float method_32796() { return viewDistance * 4; }
}
