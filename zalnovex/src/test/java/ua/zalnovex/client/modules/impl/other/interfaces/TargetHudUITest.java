/*
 * Renders a TargetHudUI straight onto the window's frame image and reads pixels back. Over a white
 * frame with no crosshair target, nothing may be drawn. With a player target at half health, the
 * bar is filled in the client colour over its left part only. The client's world, player and
 * targeted entity are swapped for fresh ones and restored in finally.
 */
package ua.zalnovex.client.modules.impl.other.interfaces;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.mojang.authlib.GameProfile;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1041;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_638;
import net.minecraft.class_742;
import net.minecraft.class_746;

import org.junit.jupiter.api.Test;

import ua.zalnovex.TestClient;
import ua.zalnovex.api.TempColor;
import ua.zalnovex.api.events.impl.render.EventRender2D;

class TargetHudUITest {

    @Test
    void drawsTheTargetsHealthBarAndNothingWithoutATarget() {
        TestClient.get();
        class_310 mc = class_310.method_1551();
        class_638 oldWorld = mc.field_1687;
        class_746 oldPlayer = mc.field_1724;
        class_1297 oldTarget = mc.field_1692;
        try {
            class_638 world = new class_638();
            mc.field_1687 = world;
            mc.field_1724 = new class_746(world, new GameProfile(UUID.randomUUID(), "Player"));
            class_742 target = new class_742(world, new GameProfile(UUID.randomUUID(), "Target"));
            // Health 10 of a maximum of 20 makes the bar fill half of its 90-pixel track, 45
            // pixels.
            target.method_6033(10);

            TargetHudUI hud = new TargetHudUI();
            hud.setPosX(20);
            hud.setPosY(20);
            class_1041 window = mc.method_22683();
            BufferedImage frame = window.getFrame();

            // A white frame, so the panel's dark translucent fill shows.
            mc.field_1692 = null;
            whiten(frame);
            hud.render(new EventRender2D(new class_332()));
            // The 140 x 60 area covers the panel at x 20 to 120 and y 20 to 50 with margin, so any
            // drawing there changes a pixel from white.
            for (int x = 0; x < 140; x++) {
                for (int y = 0; y < 60; y++) assertEquals(0xFFFFFFFF, frame.getRGB(x, y));
            }

            // Panel at (20, 20), 100 x 30; the bar runs from x 25 over 90 * 10 / 20 = 45 at y 42 to 45.
            mc.field_1692 = target;
            whiten(frame);
            hud.render(new EventRender2D(new class_332()));
            // Frame pixels are read as opaque ARGB, so the alpha byte is forced to 0xFF before
            // comparing.
            int clientColor = TempColor.getClientColor().getRGB() | 0xFF000000;
            // x 40 lies inside the filled span, which runs from 25 to 70 (25 + 45).
            assertEquals(clientColor, frame.getRGB(40, 43));
            // x 80 is past the fill's end at 70 but still inside the panel, which ends at 120.
            assertNotEquals(clientColor, frame.getRGB(80, 43));
            // Not white either, so the panel's translucent fill is drawn there.
            assertNotEquals(0xFFFFFFFF, frame.getRGB(80, 43));
        } finally {
            mc.field_1687 = oldWorld;
            mc.field_1724 = oldPlayer;
            mc.field_1692 = oldTarget;
        }
    }

    /**
     * Paints the whole frame opaque white so that any translucent fill leaves a non-white pixel.
     */
    private static void whiten(BufferedImage frame) {
        Graphics2D g = frame.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, frame.getWidth(), frame.getHeight());
        g.dispose();
    }
}
