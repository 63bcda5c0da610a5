// Stand-in for Minecraft 1.21.4's BufferRenderer (intermediary class_286): paints 2D quads and lines on the frame; world ones are only counted.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;

public class class_286 {
    // host: true while the host runs the world (3D) pass; what is drawn then is counted, not painted
    public static boolean worldPass;
    // host: quads and line segments drawn during world passes so far
    public static int worldQuads, worldLines;

    public static void method_43433(class_9801 buffer) {
        int perPrimitive = buffer.mode.vertexCount, primitives = buffer.colors.length / perPrimitive;
        boolean lines = buffer.mode == class_293.class_5596.field_29344;
        if (worldPass) {
            if (lines) worldLines += primitives;
            else worldQuads += primitives;
            return;
        }
        Graphics2D g = class_310.method_1551().method_22683().graphics();
        g.setStroke(new BasicStroke(RenderSystem.lineWidth));
        for (int p = 0; p < primitives; p++) {
            Path2D.Float shape = new Path2D.Float();
            int a = 0, r = 0, gr = 0, b = 0;
            for (int i = 0; i < perPrimitive; i++) {
                int v = p * perPrimitive + i, c = buffer.colors[v];
                if (i == 0) shape.moveTo(buffer.positions[v * 3], buffer.positions[v * 3 + 1]);
                else shape.lineTo(buffer.positions[v * 3], buffer.positions[v * 3 + 1]);
                a += c >>> 24;
                r += c >> 16 & 255;
                gr += c >> 8 & 255;
                b += c & 255;
            }
            g.setColor(new Color(RenderSystem.tint(a / perPrimitive << 24 | r / perPrimitive << 16 | gr / perPrimitive << 8 | b / perPrimitive), true));
            if (lines) {
                g.draw(shape);
            } else {
                shape.closePath();
                g.fill(shape);
            }
        }
        g.dispose();
    }
}
