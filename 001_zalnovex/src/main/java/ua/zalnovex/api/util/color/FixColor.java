package ua.zalnovex.api.util.color;

import java.awt.Color;

/**
 * A colour whose alpha can be replaced by a fraction.
 */
public class FixColor extends Color {
    public FixColor(int r, int g, int b) {
        super(r, g, b);
    }

    public FixColor(int r, int g, int b, int a) {
        super(r, g, b, a);
    }

    /**
     * A copy with the alpha set to the fraction (0..1, clamped) of 255.
     */
    public FixColor alpha(double alpha) {
        return new FixColor(getRed(), getGreen(), getBlue(), (int) Math.round(Math.max(0, Math.min(1, alpha)) * 255));
    }
}
