// Stand-in for Minecraft 1.21.4's BlockView (intermediary class_1922): block lookup and a real block raycast.
package net.minecraft;

public interface class_1922 {
    class_2680 method_8320(class_2338 pos);

    // Walks the blocks the segment passes through, in order, and returns the first face hit, or a miss at the end.
    default class_3965 method_17742(class_3959 context) {
        class_243 from = context.start, to = context.end;
        double dx = to.field_1352 - from.field_1352, dy = to.field_1351 - from.field_1351, dz = to.field_1350 - from.field_1350;
        if (dx != 0 || dy != 0 || dz != 0) {
            int x = (int) Math.floor(from.field_1352), y = (int) Math.floor(from.field_1351), z = (int) Math.floor(from.field_1350);
            int stepX = (int) Math.signum(dx), stepY = (int) Math.signum(dy), stepZ = (int) Math.signum(dz);
            double deltaX = stepX == 0 ? Double.MAX_VALUE : 1 / Math.abs(dx);
            double deltaY = stepY == 0 ? Double.MAX_VALUE : 1 / Math.abs(dy);
            double deltaZ = stepZ == 0 ? Double.MAX_VALUE : 1 / Math.abs(dz);
            double nextX = deltaX * (stepX > 0 ? x + 1 - from.field_1352 : from.field_1352 - x);
            double nextY = deltaY * (stepY > 0 ? y + 1 - from.field_1351 : from.field_1351 - y);
            double nextZ = deltaZ * (stepZ > 0 ? z + 1 - from.field_1350 : from.field_1350 - z);
            while (true) {
                class_2338 pos = new class_2338(x, y, z);
                // Always the outline shape and never a fluid: the context's shape type and fluid
                // handling, which Minecraft's raycast honours, play no part here.
                class_265 shape = method_8320(pos).method_26218(this, pos);
                if (!shape.method_1110()) {
                    // Only the shape's bounding box is clipped, where Minecraft raycasts the voxel
                    // shape itself.
                    double[] hit = shape.method_1107().method_996(pos).clip(from, to);
                    if (hit != null && hit[0] < 0) return new class_3965(from, class_2350.facing(-dx, -dy, -dz), pos, true);
                    if (hit != null) {
                        int axis = (int) hit[1];
                        class_2350 side = axis == 0 ? (dx > 0 ? class_2350.field_11039 : class_2350.field_11034)
                                : axis == 1 ? (dy > 0 ? class_2350.field_11033 : class_2350.field_11036)
                                : (dz > 0 ? class_2350.field_11043 : class_2350.field_11035);
                        return new class_3965(new class_243(from.field_1352 + dx * hit[0], from.field_1351 + dy * hit[0], from.field_1350 + dz * hit[0]), side, pos, false);
                    }
                }
                if (nextX > 1 && nextY > 1 && nextZ > 1) break;
                if (nextX <= nextY && nextX <= nextZ) { x += stepX; nextX += deltaX; }
                else if (nextY <= nextZ) { y += stepY; nextY += deltaY; }
                else { z += stepZ; nextZ += deltaZ; }
            }
        }
        return class_3965.method_17778(to, class_2350.facing(-dx, -dy, -dz), class_2338.method_49637(to.field_1352, to.field_1351, to.field_1350));
    }
}
