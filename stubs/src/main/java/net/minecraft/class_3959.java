// Stand-in for Minecraft 1.21.4's RaycastContext (intermediary class_3959): the segment of a block raycast.
package net.minecraft;

public class class_3959 {
    final class_243 start;
    final class_243 end;

    // Stand-in blocks have one shape and the world holds no fluids, so only the segment matters.
    public class_3959(class_243 start, class_243 end, class_3959.class_3960 shapeType, class_3959.class_242 fluidHandling, class_1297 entity) {
        this.start = start;
        this.end = end;
    }

    // RaycastContext.FluidHandling
    public static enum class_242 {
        field_1348;
    }

    // RaycastContext.ShapeType
    public static enum class_3960 {
        field_17558;
    }
}
