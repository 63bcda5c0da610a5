// Stand-in for Minecraft 1.21.4's VoxelShape (intermediary class_265): a block's shape, here one box or nothing.
package net.minecraft;

public abstract class class_265 {
    private final class_238 bounds;

    protected class_265(class_238 bounds) { this.bounds = bounds; }

    public class_238 method_1107() {
        if (bounds == null) throw new UnsupportedOperationException("No bounds for empty shape.");
        return bounds;
    }
    public boolean method_1110() { return bounds == null; }
}
