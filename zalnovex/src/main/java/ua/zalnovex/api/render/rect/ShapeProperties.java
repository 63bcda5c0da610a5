package ua.zalnovex.api.render.rect;

import lombok.Builder;
import lombok.Getter;

import net.minecraft.class_4587;

import org.joml.Vector4f;

/**
 * What a rectangle renderer draws: the area under the given matrices, its corner radii, fill and
 * outline.
 */
@Getter
@Builder(builderMethodName = "")
public class ShapeProperties {
    private final class_4587 matrices;
    private final double x, y, width, height;
    // Corner radii, one per corner.
    private final Vector4f round;
    private final float softness, thickness;
    private final int outlineColor, color;

    public static ShapePropertiesBuilder create(class_4587 matrices, double x, double y, double width, double height) {
        return new ShapePropertiesBuilder().matrices(matrices).x(x).y(y).width(width).height(height);
    }

    public static class ShapePropertiesBuilder {
        private Vector4f round = new Vector4f();

        public ShapePropertiesBuilder round(Vector4f radii) {
            this.round = radii;
            return this;
        }

        public ShapePropertiesBuilder round(float radius) {
            return round(new Vector4f(radius));
        }
    }
}
