// Stand-in for Minecraft 1.21.4's TextRenderer (intermediary class_327): measures, wraps and paints styled text with a small fixed Java2D font.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import org.joml.Matrix4f;

public class class_327 {
    /**
     * Minecraft measures and draws with its own glyph fonts; this stub uses a Java2D monospaced
     * font at size 8, so widths, wrap points and pen positions differ from the game's.
     */
    private static final Font FONT = new Font(Font.MONOSPACED, Font.PLAIN, 8), ITALIC = FONT.deriveFont(Font.ITALIC);
    private static final FontMetrics METRICS;
    private static final int BASELINE = 7;

    static {
        Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        METRICS = g.getFontMetrics(FONT);
        g.dispose();
    }

    public final int field_2000 = 9;

    public int method_1727(String text) { return text == null ? 0 : METRICS.stringWidth(text); }

    public int method_27525(class_5348 text) { return method_1727(text.getString()); }

    public int method_30880(class_5481 text) { return method_1727(plain(text)); }

    // Greedy wrap at spaces (a word wider than the line is cut), keeping each character's style.
    public List<class_5481> method_1728(class_5348 text, int width) {
        StringBuilder chars = new StringBuilder();
        List<class_2583> styles = new ArrayList<>();
        text.forEachRun((style, run) -> {
            chars.append(run);
            for (int i = 0; i < run.length(); i++) styles.add(style);
        });
        List<class_5481> lines = new ArrayList<>();
        int start = 0, n = chars.length();
        while (true) {
            int end = start, lastSpace = -1;
            while (end < n && chars.charAt(end) != '\n' && (end == start || method_1727(chars.substring(start, end + 1)) <= width)) {
                if (chars.charAt(end) == ' ') lastSpace = end;
                end++;
            }
            boolean wrapped = end < n && chars.charAt(end) != '\n';
            if (wrapped && lastSpace > start) end = lastSpace;
            lines.add(line(chars.substring(start, end), styles.subList(start, end)));
            if (end >= n) return lines;
            start = wrapped && chars.charAt(end) != ' ' ? end : end + 1;
        }
    }

    private static class_5481 line(String text, List<class_2583> styles) {
        List<class_2583> runStyles = new ArrayList<>();
        List<String> runs = new ArrayList<>();
        for (int i = 0; i < text.length(); i++) {
            if (i == 0 || styles.get(i) != styles.get(i - 1)) {
                runStyles.add(styles.get(i));
                runs.add("");
            }
            runs.set(runs.size() - 1, runs.getLast() + text.charAt(i));
        }
        return visitor -> {
            for (int i = 0; i < runs.size(); i++) visitor.accept(runStyles.get(i), runs.get(i));
        };
    }

    /**
     * vertexConsumers, layerType and light are ignored here, while Minecraft draws through them;
     * in the world pass nothing is painted and only the end x is returned.
     */
    public int method_27522(class_2561 text, float x, float y, int color, boolean shadow, Matrix4f matrix, class_4597 vertexConsumers, class_327.class_6415 layerType, int backgroundColor, int light) {
        int width = method_27525(text);
        if (class_286.worldPass) return (int) x + width + (shadow ? 1 : 0);
        class_1041 window = class_310.method_1551().method_22683();
        if (backgroundColor >>> 24 != 0) {
            Graphics2D g = window.graphics();
            g.transform(class_332.affine(matrix));
            g.setColor(new Color(RenderSystem.tint(backgroundColor), true));
            g.fill(new Rectangle2D.Float(x - 1, y - 1, width + 1, 10));
            g.dispose();
        }
        return paint(window, matrix, text::forEachRun, x, y, color, shadow);
    }

    // Paints the runs on the window's frame through the matrix; returns the x after the text, as TextRenderer.draw does.
    int paint(class_1041 window, Matrix4f matrix, Consumer<BiConsumer<class_2583, String>> runs, float x, float y, int color, boolean shadow) {
        int argb = (color & 0xFC000000) == 0 ? color | 0xFF000000 : color;
        Graphics2D g = window.graphics();
        g.transform(class_332.affine(matrix));
        float[] pen = {x};
        runs.accept((style, run) -> {
            int c = style.color() == null ? argb : argb & 0xFF000000 | style.color();
            g.setFont(Boolean.TRUE.equals(style.italic()) ? ITALIC : FONT);
            if (shadow) {
                g.setColor(new Color(RenderSystem.tint(c & 0xFF000000 | (c >> 16 & 255) / 4 << 16 | (c >> 8 & 255) / 4 << 8 | (c & 255) / 4), true));
                g.drawString(run, pen[0] + 1, y + 1 + BASELINE);
            }
            g.setColor(new Color(RenderSystem.tint(c), true));
            g.drawString(run, pen[0], y + BASELINE);
            pen[0] += method_1727(run);
        });
        g.dispose();
        return (int) pen[0] + (shadow ? 1 : 0);
    }

    static String plain(class_5481 text) {
        StringBuilder builder = new StringBuilder();
        text.forEachRun((style, run) -> builder.append(run));
        return builder.toString();
    }

    // Stand-in for TextRenderer.TextLayerType (intermediary class_327.class_6415): how text is layered in the world.
    public enum class_6415 {
        field_33993, field_33994
    }
}
