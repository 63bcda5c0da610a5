// Stand-in for Minecraft 1.21.4's ChatHudLine (intermediary class_303): one chat line's text.
package net.minecraft;

public record class_303(class_2561 comp_893) {
    // ChatHudLine.Visible, a wrapped line on screen; only its type is used here
    public record class_7590() {
    }
}
