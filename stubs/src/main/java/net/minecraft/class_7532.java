// Stand-in for Minecraft 1.21.4's PlayerSkinDrawer (intermediary class_7532): draws a player's face; the skin art is missing, so a tinted box.
package net.minecraft;

public class class_7532 {
    public static void method_44445(class_332 context, class_2960 texture, int x, int y, int size, boolean hatVisible, boolean upsideDown, int color) {
        context.method_25294(x, y, x + size, y + size, color);
    }
}
