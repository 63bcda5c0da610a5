// Stand-in for Minecraft 1.21.4's BufferBuilder (intermediary class_287): records transformed vertex positions and colours (texture coordinates are dropped: no art).
package net.minecraft;

import java.util.Arrays;
import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Records each vertex's transformed position and colour, doubling both arrays when full, and
 * method_60800 copies out just the vertices written.
 */
public class class_287 implements class_4588 {
    private final class_293.class_5596 mode;
    private float[] positions = new float[48];
    private int[] colors = new int[16];
    private int count;

    class_287(class_293.class_5596 mode) {
        this.mode = mode;
    }

    @Override
    public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        if (count == colors.length) {
            positions = Arrays.copyOf(positions, positions.length * 2);
            colors = Arrays.copyOf(colors, colors.length * 2);
        }
        Vector3f p = matrix.transformPosition(x, y, z, new Vector3f());
        positions[count * 3] = p.x;
        positions[count * 3 + 1] = p.y;
        positions[count * 3 + 2] = p.z;
        // Each vertex starts opaque white here, so one without a colour call stays white, whereas
        // Minecraft's BufferBuilder rejects a vertex whose format elements are not all set.
        colors[count++] = -1;
        return this;
    }

    @Override
    public class_4588 method_22913(float u, float v) {
        last();
        return this;
    }

    @Override
    public class_4588 method_1336(int red, int green, int blue, int alpha) {
        colors[last()] = (alpha & 255) << 24 | (red & 255) << 16 | (green & 255) << 8 | blue & 255;
        return this;
    }

    private int last() {
        if (count == 0) throw new IllegalStateException("Not building!");
        return count - 1;
    }

    public class_9801 method_60800() {
        if (count == 0) throw new IllegalStateException("BufferBuilder was empty");
        return new class_9801(mode, Arrays.copyOf(positions, count * 3), Arrays.copyOf(colors, count));
    }
}
