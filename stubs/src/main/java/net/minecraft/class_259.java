// Stand-in for Minecraft 1.21.4's VoxelShapes (intermediary class_259): the full-cube and empty shapes.
package net.minecraft;

public final class class_259 {
    private static final class_265 FULL_CUBE = new class_265(new class_238(0, 0, 0, 1, 1, 1)) { };
    private static final class_265 EMPTY = new class_265(null) { };

    public static class_265 method_1077() { return FULL_CUBE; }
    public static class_265 method_1073() { return EMPTY; }
}
