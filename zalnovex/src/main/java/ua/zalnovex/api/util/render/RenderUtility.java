/*
 * Draws in the 3D world and in 2D. drawBox, drawLine, drawQuad and drawShapeAlternative only build
 * flat lists of x, y, z values and hand them to world, which transforms them by the stored
 * world-space matrix and draws them in one colour. The billboard builds its textured quad itself.
 * Both wrap the draw in begin and end with the same depth flag, so a disabled depth test is turned
 * back on. drawImageWithGradient draws with the caller's own matrix and changes only blending.
 */
package ua.zalnovex.api.util.render;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_10142;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2338;
import net.minecraft.class_265;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_4587;

import org.joml.Matrix4f;

import ua.zalnovex.api.interfaces.QuickImports;

/**
 * Draw helpers. The 3D ones take absolute world coordinates and draw with
 * ProjectionUtility.lastWorldSpaceMatrix (nothing before the first 3D pass); with depth false they
 * also show through the world.
 */
public class RenderUtility {

    public static void drawBox(class_238 box, int color, float lineWidth, boolean outline, boolean fill, boolean depth) {
        // Two opposite corners of the box, narrowed to float for the vertex buffer.
        float x1 = (float) box.field_1323, y1 = (float) box.field_1322, z1 = (float) box.field_1321;
        float x2 = (float) box.field_1320, y2 = (float) box.field_1325, z2 = (float) box.field_1324;
        if (fill) {
            // Six faces of four corners each, 24 vertices: bottom and top, then the faces at z1
            // and z2, then those at x1 and x2.
            world(class_293.class_5596.field_27382, 0, depth, color,
                    x1, y1, z1, x2, y1, z1, x2, y1, z2, x1, y1, z2, x1, y2, z1, x1, y2, z2, x2, y2, z2, x2, y2, z1,
                    x1, y1, z1, x1, y2, z1, x2, y2, z1, x2, y1, z1, x1, y1, z2, x2, y1, z2, x2, y2, z2, x1, y2, z2,
                    x1, y1, z1, x1, y1, z2, x1, y2, z2, x1, y2, z1, x2, y1, z1, x2, y2, z1, x2, y2, z2, x2, y1, z2);
        }
        if (outline) {
            // Twelve edges as vertex pairs: four round the bottom, four round the top, then the
            // four verticals.
            world(class_293.class_5596.field_29344, lineWidth, depth, color,
                    x1, y1, z1, x2, y1, z1, x2, y1, z1, x2, y1, z2, x2, y1, z2, x1, y1, z2, x1, y1, z2, x1, y1, z1,
                    x1, y2, z1, x2, y2, z1, x2, y2, z1, x2, y2, z2, x2, y2, z2, x1, y2, z2, x1, y2, z2, x1, y2, z1,
                    x1, y1, z1, x1, y2, z1, x2, y1, z1, x2, y2, z1, x2, y1, z2, x2, y2, z2, x1, y1, z2, x1, y2, z2);
        }
    }

    public static void drawLine(class_243 from, class_243 to, int color, float width, boolean depth) {
        world(class_293.class_5596.field_29344, width, depth, color, (float) from.field_1352, (float) from.field_1351,
                (float) from.field_1350, (float) to.field_1352, (float) to.field_1351, (float) to.field_1350);
    }

    public static void drawQuad(class_243 p1, class_243 p2, class_243 p3, class_243 p4, int color, boolean depth) {
        world(class_293.class_5596.field_27382, 0, depth, color,
                (float) p1.field_1352, (float) p1.field_1351, (float) p1.field_1350, (float) p2.field_1352, (float) p2.field_1351, (float) p2.field_1350,
                (float) p3.field_1352, (float) p3.field_1351, (float) p3.field_1350, (float) p4.field_1352, (float) p4.field_1351, (float) p4.field_1350);
    }

    // The shape is drawn as its bounding box at the block position.
    public static void drawShapeAlternative(class_2338 pos, class_265 shape, int color, float lineWidth, boolean outline, boolean fill) {
        // An empty shape has no bounds to draw. The depth test is always kept here, so hidden
        // shapes stay hidden.
        if (shape.method_1110()) return;
        drawBox(shape.method_1107().method_996(pos), color, lineWidth, outline, fill, true);
    }

    /**
     * A textured square of side size centred on pos, turned about the vertical axis to face the
     * camera and rotated by rotation degrees in its own plane.
     */
    public static void drawBillboardTextureYawOnly(class_243 pos, class_2960 texture, int color, float size, float rotation, boolean depth) {
        // Nothing is drawn until the first 3D pass has stored a matrix.
        if (ProjectionUtility.lastWorldSpaceMatrix == null) return;
        class_243 camera = QuickImports.mc.field_1773.method_19418().method_19326();
        double dx = camera.field_1352 - pos.field_1352, dz = camera.field_1350 - pos.field_1350;
        double length = Math.sqrt(dx * dx + dz * dz);
        // The horizontal direction from pos to the camera, turned a quarter turn, gives the quad's
        // right axis: a camera along +z (dx 0, dz 5) gives right (1, 0). With the camera straight
        // above or below, length is 0 and right falls back to +x instead of dividing by zero.
        double rightX = length > 0 ? dz / length : 1, rightZ = length > 0 ? -dx / length : 0;
        // Half the size, split by the rotation angle; at 0 degrees the half-axes are plain right
        // and up, each size / 2 long.
        double cos = Math.cos(Math.toRadians(rotation)) * size / 2, sin = Math.sin(Math.toRadians(rotation)) * size / 2;
        // Half-axes in the quad's plane: right turned by the rotation, and up (0, 1, 0) turned with it.
        double ax = rightX * cos, ay = sin, az = rightZ * cos;
        double bx = -rightX * sin, by = cos, bz = -rightZ * sin;
        Matrix4f matrix = ProjectionUtility.lastWorldSpaceMatrix.method_23761();
        begin(depth);
        RenderSystem.setShaderTexture(0, texture);
        RenderSystem.setShader(class_10142.field_53880);
        class_287 buffer = class_289.method_1348().method_60827(class_293.class_5596.field_27382, class_290.field_1575);
        // Each row holds the sign along the right half-axis, the sign along the up half-axis, then
        // u and v. The top-left corner takes texture corner 0, 0, and the four rows go round the
        // square in order.
        double[][] corners = {{-1, 1, 0, 0}, {1, 1, 1, 0}, {1, -1, 1, 1}, {-1, -1, 0, 1}};
        for (double[] c : corners) {
            buffer.method_22918(matrix, (float) (pos.field_1352 + ax * c[0] + bx * c[1]), (float) (pos.field_1351 + ay * c[0] + by * c[1]),
                    (float) (pos.field_1350 + az * c[0] + bz * c[1])).method_22913((float) c[2], (float) c[3]).method_39415(color);
        }
        class_286.method_43433(buffer.method_60800());
        end(depth);
    }

    // A textured quad with one colour per corner: top-left, top-right, bottom-right, bottom-left.
    public static void drawImageWithGradient(class_4587 matrices, class_2960 texture, float x, float y, float width, float height,
                                             int topLeft, int topRight, int bottomRight, int bottomLeft) {
        Matrix4f matrix = matrices.method_23760().method_23761();
        RenderSystem.enableBlend();
        RenderSystem.setShaderTexture(0, texture);
        RenderSystem.setShader(class_10142.field_53880);
        class_287 buffer = class_289.method_1348().method_60827(class_293.class_5596.field_27382, class_290.field_1575);
        // Corners go top-left, bottom-left, bottom-right, top-right, each with its own colour and
        // texture corner, so the whole texture is stretched over the rectangle.
        buffer.method_22918(matrix, x, y, 0).method_22913(0, 0).method_39415(topLeft);
        buffer.method_22918(matrix, x, y + height, 0).method_22913(0, 1).method_39415(bottomLeft);
        buffer.method_22918(matrix, x + width, y + height, 0).method_22913(1, 1).method_39415(bottomRight);
        buffer.method_22918(matrix, x + width, y, 0).method_22913(1, 0).method_39415(topRight);
        class_286.method_43433(buffer.method_60800());
        RenderSystem.disableBlend();
    }

    // Position-colour world geometry: quads, or line segments of the given width.
    private static void world(class_293.class_5596 mode, float lineWidth, boolean depth, int color, float... xyz) {
        // Before the first 3D pass this silently draws nothing.
        if (ProjectionUtility.lastWorldSpaceMatrix == null) return;
        Matrix4f matrix = ProjectionUtility.lastWorldSpaceMatrix.method_23761();
        begin(depth);
        RenderSystem.setShader(class_10142.field_53876);
        // Width matters only for line segments; the quad callers pass 0.
        if (mode == class_293.class_5596.field_29344) RenderSystem.lineWidth(lineWidth);
        class_287 buffer = class_289.method_1348().method_60827(mode, class_290.field_1576);
        // Reads the list in x, y, z triples, so its length must be a multiple of 3; a leftover
        // value overruns the array.
        for (int i = 0; i < xyz.length; i += 3) buffer.method_22918(matrix, xyz[i], xyz[i + 1], xyz[i + 2]).method_39415(color);
        class_286.method_43433(buffer.method_60800());
        end(depth);
    }

    /**
     * Blending is turned on for translucent colours and culling off, so faces show from either
     * side.
     */
    private static void begin(boolean depth) {
        RenderSystem.enableBlend();
        RenderSystem.disableCull();
        if (!depth) RenderSystem.disableDepthTest();
    }

    private static void end(boolean depth) {
        // Undoes begin. The depth test comes back on only if begin turned it off, while culling
        // always ends on and blending off, whatever they were before the call.
        if (!depth) RenderSystem.enableDepthTest();
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
    }
}
