// Stand-in for Minecraft 1.21.4's ScreenTexts (intermediary class_5244): shared screen texts.
package net.minecraft;

public class class_5244 {
    public static final class_2561 field_39003 = class_2561.method_43473(); // EMPTY
}
