// Stand-in for Minecraft 1.21.4's Mouse (intermediary class_312): the cursor position in window pixels, set by the host.
package net.minecraft;

public class class_312 {
    private double x, y;

    // host: moves the cursor (window pixels, as GLFW reports them)
    public void setPosition(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double method_1603() { return x; }
    public double method_1604() { return y; }
}
