// Stand-in for Minecraft 1.21.4's KeyBinding (intermediary class_304): a key binding whose pressed state the host sets.
package net.minecraft;

public class class_304 {
    private boolean pressed;

    public boolean method_1434() {
        return pressed;
    }

    public void method_23481(boolean pressed) {
        this.pressed = pressed;
    }
}
