// Stand-in for Minecraft 1.21.4's ClickableWidget (intermediary class_339): a widget with a label, position and size.
package net.minecraft;

/**
 * Position and size stay fixed here; the game's widget can be moved and resized after
 * construction.
 */
public abstract class class_339 {
    public boolean field_22764 = true; // visible
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    public int method_25368() {
        return width;
    }

    public int method_25364() {
        return height;
    }

    public class_2561 method_25369() {
        return message;
    }

    public boolean method_25405(double mouseX, double mouseY) {
        return field_22764 && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }
}
