// Stand-in for Minecraft 1.21.4's DrawContext (intermediary class_332): paints fills, text and placeholder boxes for missing art on the window's frame through its MatrixStack.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.Function;
import org.joml.Matrix4f;

public class class_332 {
    private static final int ITEM_BOX = 0xFF8B8B8B;
    private final class_1041 window;
    private final class_4587 matrices = new class_4587();
    private final Deque<Rectangle> scissors = new ArrayDeque<>();

    // host: a DrawContext for one frame, painting on the client window's frame
    public class_332() {
        window = class_310.method_1551().method_22683();
        window.scissor = null;
    }

    public class_4587 method_51448() { return matrices; }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        Graphics2D g = window.graphics();
        g.transform(affine(matrices.method_23760().method_23761()));
        g.setColor(new Color(RenderSystem.tint(color), true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
        g.dispose();
    }

    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        if (text == null) return 0;
        return textRenderer.paint(window, matrices.method_23760().method_23761(), runs -> runs.accept(class_2583.field_24360, text), x, y, color, shadow);
    }

    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        if (text == null) return 0;
        return textRenderer.paint(window, matrices.method_23760().method_23761(), text::forEachRun, x, y, color, shadow);
    }

    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        return method_51439(textRenderer, text, x, y, color, true);
    }

    public int method_35720(class_327 textRenderer, class_5481 text, int x, int y, int color) {
        return textRenderer.paint(window, matrices.method_23760().method_23761(), text::forEachRun, x, y, color, true);
    }

    public void method_25291(Function<class_2960, class_1921> renderLayers, class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight, int color) {
        // The texture is only passed to renderLayers and the UV and texture-size arguments are
        // ignored; Minecraft samples the texture, while this stub fills the rectangle with the
        // colour.
        renderLayers.apply(texture);
        method_25294(x, y, x + width, y + height, color);
    }

    public void method_52709(Function<class_2960, class_1921> renderLayers, class_1058 sprite, int x, int y, int width, int height) {
        // The sprite is ignored: an opaque white box stands in for it, where Minecraft draws the
        // sprite.
        method_25294(x, y, x + width, y + height, -1);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        // Minecraft renders the item's model; this stub paints a flat grey 16 by 16 box for any
        // non-empty stack.
        if (stack != null && !stack.method_7960()) method_25294(x, y, x + 16, y + 16, ITEM_BOX);
    }

    public void method_51431(class_327 textRenderer, class_1799 stack, int x, int y) {
        if (stack == null || stack.method_7960()) return;
        if (stack.method_7947() != 1) {
            String count = String.valueOf(stack.method_7947());
            method_51433(textRenderer, count, x + 19 - 2 - textRenderer.method_1727(count), y + 6 + 3, -1, true);
        }
        if (stack.method_7986() && stack.method_7936() > 0) {
            float left = 1 - stack.method_7919() / (float) stack.method_7936();
            int step = Math.max(0, Math.min(13, Math.round(13 * left)));
            method_25294(x + 2, y + 13, x + 15, y + 15, 0xFF000000);
            method_25294(x + 2, y + 13, x + 2 + step, y + 14, Color.HSBtoRGB(Math.max(0, left) / 3, 1, 1));
        }
    }

    public void method_44379(int x1, int y1, int x2, int y2) {
        Rectangle rect = affine(matrices.method_23760().method_23761()).createTransformedShape(new Rectangle(x1, y1, x2 - x1, y2 - y1)).getBounds();
        if (!scissors.isEmpty()) rect = rect.intersection(scissors.peek());
        scissors.push(rect);
        window.scissor = rect;
    }

    public void method_44380() {
        if (scissors.isEmpty()) throw new IllegalStateException("Scissor stack underflow");
        scissors.pop();
        window.scissor = scissors.peek();
    }

    // Java2D paints at once, so there is nothing left to flush.
    public void method_51452() { }

    static AffineTransform affine(Matrix4f m) { return new AffineTransform(m.m00(), m.m01(), m.m10(), m.m11(), m.m30(), m.m31()); }
}
