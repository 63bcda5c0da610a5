/*
 * Draws a ShapeProperties as one batch of position-colour quads: the fill first, then four outline
 * strips over it, sent in a single draw call. The static draw method is shared with Blur and
 * UIBackground, which pass their own fill colour while the outline colour still comes from the
 * properties.
 */
package ua.zalnovex.api.render.rect.impl;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_10142;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;

import org.joml.Matrix4f;

import ua.zalnovex.api.render.rect.ShapeProperties;

/**
 * Draws a shape as a filled rectangle in its colour with its outline (of the given thickness, inside
 * the edges) on top. Corner radii and softness are not drawn.
 */
public class Rectangle {
    public void render(ShapeProperties properties) {
        draw(properties, properties.getColor());
    }

    static void draw(ShapeProperties properties, int fillColor) {
        Matrix4f matrix = properties.getMatrices().method_23760().method_23761();
        float x = (float) properties.getX(), y = (float) properties.getY();
        float w = (float) properties.getWidth(), h = (float) properties.getHeight();
        // Clamps the outline so that opposite strips cannot cross: for a 10 by 4 box with
        // thickness 3, t becomes 2 and the side strips get height 0.
        float t = Math.min(properties.getThickness(), Math.min(w, h) / 2);

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(class_10142.field_53876);
        // Quad draw mode with position and colour per vertex; each quad call adds four vertices.
        class_287 buffer = class_289.method_1348().method_60827(class_293.class_5596.field_27382, class_290.field_1576);
        quad(buffer, matrix, x, y, w, h, fillColor);
        // At zero thickness no outline is added, so the buffer holds only the fill.
        if (t > 0) {
            int c = properties.getOutlineColor();
            // The top and bottom strips span the full width and the side strips fit between them,
            // so no corner is blended twice.
            quad(buffer, matrix, x, y, w, t, c);
            quad(buffer, matrix, x, y + h - t, w, t, c);
            quad(buffer, matrix, x, y + t, t, h - 2 * t, c);
            quad(buffer, matrix, x + w - t, y + t, t, h - 2 * t, c);
        }
        // Ends the buffer and draws it while blending is still on; blending is switched off only
        // afterwards.
        class_286.method_43433(buffer.method_60800());
        RenderSystem.disableBlend();
    }

    /**
     * Adds top-left, bottom-left, bottom-right, then top-right, each transformed by the matrix.
     */
    private static void quad(class_287 buffer, Matrix4f matrix, float x, float y, float w, float h, int color) {
        buffer.method_22918(matrix, x, y, 0).method_39415(color);
        buffer.method_22918(matrix, x, y + h, 0).method_39415(color);
        buffer.method_22918(matrix, x + w, y + h, 0).method_39415(color);
        buffer.method_22918(matrix, x + w, y, 0).method_39415(color);
    }
}
