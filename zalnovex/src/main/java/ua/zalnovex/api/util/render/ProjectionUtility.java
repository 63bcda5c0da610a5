package ua.zalnovex.api.util.render;

import net.minecraft.class_243;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_7833;

import org.joml.Matrix4f;
import org.joml.Vector4f;

import ua.zalnovex.api.interfaces.QuickImports;

public class ProjectionUtility {
    /**
     * The matrix of the last 3D pass: camera rotation and the camera position taken off, so it
     * takes absolute world coordinates. Kept by RenderListener; null before the first 3D pass.
     */
    public static class_4587.class_4665 lastWorldSpaceMatrix;

    /**
     * A stack with the camera rotation and the negated camera position, so what is drawn with it
     * sits at absolute world coordinates: the one the 3D pass posts.
     */
    public static class_4587 worldSpaceStack(class_4184 camera) {
        class_243 pos = camera.method_19326();
        class_4587 matrices = new class_4587();
        matrices.method_22907(class_7833.field_40714.rotationDegrees(camera.method_19329()));
        matrices.method_22907(class_7833.field_40716.rotationDegrees(camera.method_19330() + 180.0F));
        matrices.method_22904(-pos.field_1352, -pos.field_1351, -pos.field_1350);
        return matrices;
    }

    /**
     * Projects a world point with the last world-space matrix and a perspective of the FOV option
     * and window aspect. Gives GUI-scaled x and y, and z = depth, within 0 to 1 only in front of
     * the camera and before the far plane. Null without a world-space matrix.
     */
    public static class_243 worldSpaceToScreenSpace(class_243 pos) {
        if (lastWorldSpaceMatrix == null) return null;
        float width = QuickImports.mc.method_22683().method_4486();
        float height = QuickImports.mc.method_22683().method_4502();
        Matrix4f projection = new Matrix4f().perspective(
                (float) Math.toRadians(QuickImports.mc.field_1690.method_41808().method_41753()),
                width / height, 0.05f, QuickImports.mc.field_1773.method_32796());
        Vector4f clip = new Vector4f((float) pos.field_1352, (float) pos.field_1351, (float) pos.field_1350, 1)
                .mul(lastWorldSpaceMatrix.method_23761()).mul(projection);
        // Behind the camera (or on its plane) the point has no place on screen.
        if (clip.w <= 0) return new class_243(0, 0, -1);
        return new class_243((clip.x / clip.w + 1) / 2 * width, (1 - clip.y / clip.w) / 2 * height, (clip.z / clip.w + 1) / 2);
    }
}
