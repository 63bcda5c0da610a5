// Stand-in for Minecraft 1.21.4's MathHelper (intermediary class_3532): clamps and float sine/cosine.
package net.minecraft;

/**
 * Sine and cosine call Math; the game reads a table.
 */
public class class_3532 {
    public static int method_15340(int value, int min, int max) { return value < min ? min : Math.min(value, max); }
    public static double method_15350(double value, double min, double max) { return value < min ? min : Math.min(value, max); }
    public static float method_15362(float radians) { return (float) Math.cos(radians); }
    public static float method_15363(float value, float min, float max) { return value < min ? min : Math.min(value, max); }
    public static float method_15374(float radians) { return (float) Math.sin(radians); }
}
