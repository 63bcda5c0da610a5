/*
 * Packs and unpacks the four 8-bit channels of an int colour, with alpha in the top byte. It also
 * blends two colours channel by channel, rounding and clamping each result.
 */
package ua.zalnovex.api.util.color;

/**
 * Packed ARGB int colours.
 */
public class ColorUtility {
    /**
     * Components outside 0..255 are clamped.
     */
    public static int getColor(int r, int g, int b, int a) {
        // Clamping before the shift keeps a channel from spilling into the next: 300 becomes 255.
        return clamp(a) << 24 | clamp(r) << 16 | clamp(g) << 8 | clamp(b);
    }

    public static int red(int color) {
        return color >> 16 & 255;
    }

    public static int green(int color) {
        return color >> 8 & 255;
    }

    public static int blue(int color) {
        return color & 255;
    }

    public static int alpha(int color) {
        // An unsigned shift: 0xFF000000 gives 255, where a signed shift would give -1.
        return color >>> 24;
    }

    public static float redf(int color) {
        return red(color) / 255f;
    }

    public static float greenf(int color) {
        return green(color) / 255f;
    }

    public static float bluef(int color) {
        return blue(color) / 255f;
    }

    /**
     * Mixes every channel: t = 0 gives first, t = 1 gives second.
     */
    public static int blend(int first, int second, float t) {
        return getColor(mix(red(first), red(second), t), mix(green(first), green(second), t),
                mix(blue(first), blue(second), t), mix(alpha(first), alpha(second), t));
    }

    private static int mix(int a, int b, float t) {
        // Rounds half up: mix(0, 255, 0.5) is round(127.5) = 128. A t outside 0..1 extrapolates,
        // and getColor then clamps the result.
        return Math.round(a + (b - a) * t);
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
