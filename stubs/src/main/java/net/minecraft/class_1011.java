// Stand-in for Minecraft 1.21.4's NativeImage (intermediary class_1011): an ARGB pixel image kept in a Java array.
package net.minecraft;

public class class_1011 {
    private final int width, height;
    final int[] pixels;

    public class_1011(int width, int height, boolean useStb) {
        this.width = width;
        this.height = height;
        pixels = new int[width * height];
    }

    public void method_61941(int x, int y, int argb) { pixels[index(x, y)] = argb; }

    int width() { return width; }

    int height() { return height; }

    private int index(int x, int y) {
        if (x < 0 || y < 0 || x >= width || y >= height) throw new IllegalArgumentException("(" + x + ", " + y + ") outside " + width + "x" + height);
        return y * width + x;
    }
}
