package ua.zalnovex.client.util.helper;

import java.util.WeakHashMap;

import net.minecraft.class_339;

import ua.zalnovex.api.ui.ButtonAnimation;

public class MenuButtonHelper {
    /**
     * Weak keys let an animation go away once its widget is no longer referenced; computeIfAbsent
     * gives one animation per widget.
     */
    private static final WeakHashMap<class_339, ButtonAnimation> buttonAnimations = new WeakHashMap<>();
    private static boolean blurInitialized = false;

    public static ButtonAnimation getAnimation(class_339 widget) {
        return buttonAnimations.computeIfAbsent(widget, k -> new ButtonAnimation());
    }

    public static void clearAnimations() {
        buttonAnimations.clear();
    }

    public static boolean isBlurInitialized() {
        return blurInitialized;
    }

    public static void setBlurInitialized(boolean initialized) {
        blurInitialized = initialized;
    }

    /**
     * Clears the animations and also the blur flag.
     */
    public static void reset() {
        buttonAnimations.clear();
        blurInitialized = false;
    }
}
