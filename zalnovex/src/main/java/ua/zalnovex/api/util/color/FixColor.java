package ua.zalnovex.api.util.color;

import java.awt.Color;

/**
 * A colour whose alpha can be scaled by a fraction.
 */
public class FixColor extends Color {
    public FixColor(int r, int g, int b) {
        super(r, g, b);
    }

    public FixColor(int r, int g, int b, int a) {
        super(r, g, b, a);
    }

    /**
     * A copy whose alpha is this colour's alpha times the fraction (0..1, clamped), so a
     * translucent theme colour stays translucent.
     */
    public FixColor alpha(double alpha) {
        return new FixColor(getRed(), getGreen(), getBlue(), (int) Math.round(Math.max(0, Math.min(1, alpha)) * getAlpha()));
    }

    public Color getColor() {
        return this;
    }
}
