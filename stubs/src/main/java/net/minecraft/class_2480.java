// Stand-in for Minecraft 1.21.4's ShulkerBoxBlock (intermediary class_2480): a shulker box block and its dye colour.
package net.minecraft;

public class class_2480 extends class_2248 {
    private final class_1767 color;

    class_2480(String path, class_1767 color) {
        super(path, true);
        this.color = color;
    }

    // Null for the undyed shulker box.
    public class_1767 method_10528() { return color; }
}
