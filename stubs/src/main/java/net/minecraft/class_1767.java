// Stand-in for Minecraft 1.21.4's DyeColor (intermediary class_1767): a dye colour; the stand-in has no dyed
// blocks or items, so it declares no colours.
package net.minecraft;

public enum class_1767 {
    ;

    private final int signColor;

    class_1767(int signColor) { this.signColor = signColor; }

    public int method_16357() { return signColor; }
}
