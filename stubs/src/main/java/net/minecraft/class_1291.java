// Stand-in for Minecraft 1.21.4's StatusEffect (intermediary class_1291): an effect type, beneficial or harmful.
package net.minecraft;

public class class_1291 {
    private final String translationKey;
    private final boolean beneficial;

    class_1291(String translationKey, boolean beneficial) {
        this.translationKey = translationKey;
        this.beneficial = beneficial;
    }

    public boolean method_5573() { return beneficial; }
    public String method_5567() { return translationKey; }
}
