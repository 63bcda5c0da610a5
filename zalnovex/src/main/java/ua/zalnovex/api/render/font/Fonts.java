package ua.zalnovex.api.render.font;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

import ua.zalnovex.api.interfaces.QuickImports;
import ua.zalnovex.api.util.color.ColorUtility;

/**
 * The client's fonts, cached per size. A font of size N draws the game's own text at N / 2 GUI
 * pixels of line height (the HUD rows fit size 13-14 text into 10-15 pixel rows).
 */
public enum Fonts {
    DEFAULT;

    private final Map<Integer, Font> sizes = new HashMap<>();

    public Font get(int size) {
        return sizes.computeIfAbsent(size, Font::new);
    }

    public static class Font {
        private final float scale;

        private Font(int size) {
            // The game's font is 9 pixels high.
            this.scale = size / 18f;
        }

        public float getStringWidth(String text) {
            return QuickImports.mc.field_1772.method_1727(text) * scale;
        }

        public float getStringHeight(String text) {
            return QuickImports.mc.field_1772.field_2000 * scale;
        }

        public void drawString(class_4587 matrices, String text, float x, float y, int color) {
            matrices.method_22903();
            matrices.method_46416(x, y, 0);
            matrices.method_22905(scale, scale, 1);
            class_4597.class_4598 consumers = QuickImports.mc.method_22940().method_23000();
            QuickImports.mc.field_1772.method_27522(class_2561.method_43470(text), 0, 0, color, false,
                    matrices.method_23760().method_23761(), consumers, class_327.class_6415.field_33993, 0, 0xF000F0);
            consumers.method_22993();
            matrices.method_22909();
        }

        // Each character takes the colour blended from start to end by its place in the string.
        public void drawGradientString(class_4587 matrices, String text, float x, float y, int startColor, int endColor) {
            float offset = 0;
            for (int i = 0; i < text.length(); i++) {
                String c = String.valueOf(text.charAt(i));
                float t = text.length() > 1 ? (float) i / (text.length() - 1) : 0;
                drawString(matrices, c, x + offset, y, ColorUtility.blend(startColor, endColor, t));
                offset += getStringWidth(c);
            }
        }
    }
}
