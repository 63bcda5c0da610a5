// Stand-in for Minecraft 1.21.4's GameOptions (intermediary class_315): movement key bindings, FOV, graphics mode, perspective, text background.
package net.minecraft;

public class class_315 {
    public class_304 field_1894 = new class_304(); // forwardKey
    public class_304 field_1913 = new class_304(); // leftKey
    public class_304 field_1881 = new class_304(); // backKey
    public class_304 field_1849 = new class_304(); // rightKey
    public class_304 field_1903 = new class_304(); // jumpKey
    public class_5498 perspective = class_5498.field_26664; // host: first person until the host changes it
    public final class_7172<Boolean> backgroundForChatOnly = new class_7172<>(true); // host
    public final class_7172<Double> textBackgroundOpacity = new class_7172<>(0.5); // host
    private final class_7172<Integer> fov = new class_7172<>(70);
    private final class_7172<class_5365> graphicsMode = new class_7172<>(class_5365.field_25428);

    // Text backgrounds outside chat get the fallback colour unless "background for chat only" is off.
    public int method_19344(int fallbackColor) {
        return backgroundForChatOnly.method_41753() ? fallbackColor : (int) (textBackgroundOpacity.method_41753() * 255.0) << 24 & 0xFF000000;
    }

    public class_5498 method_31044() {
        return perspective;
    }

    public class_7172<class_5365> method_42534() {
        return graphicsMode;
    }

    public class_7172<Integer> method_41808() {
        return fov;
    }
}
