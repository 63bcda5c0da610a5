/*
 * Checks that ArmorViewer paints nothing on the HUD while the player wears no armour, and paints
 * something once a helmet is worn. A fresh world and player are put on the client and the module
 * is switched on. A helper then paints one frame and counts its non-black pixels, so the count
 * must be zero before the helmet is placed and above zero after.
 */
package ua.zalnovex.client.modules.impl.player;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.junit.jupiter.api.Test;

import ua.zalnovex.TestClient;
import ua.zalnovex.TestGame;

class ArmorViewerTest {
    private final class_310 mc = class_310.method_1551();

    // Paints one HUD frame as InGameHud's render does and counts the pixels that are not black.
    private int paintedPixels() {
        TestGame.hud();
        BufferedImage frame = mc.method_22683().getFrame();
        // Every pixel other than opaque black counts, so the whole frame must be free of any other
        // drawing for the zero check to hold.
        int painted = 0;
        for (int y = 0; y < frame.getHeight(); y++)
            for (int x = 0; x < frame.getWidth(); x++)
                if (frame.getRGB(x, y) != 0xFF000000) painted++;
        return painted;
    }

    @Test
    void drawsArmourOnlyWhenWorn() {
        ArmorViewer module = TestClient.get().getModuleManager().get(ArmorViewer.class);
        mc.field_1687 = new class_638();
        class_746 player = new class_746(mc.field_1687, new GameProfile(UUID.randomUUID(), "Player"));
        mc.field_1724 = player;
        module.setEnabled(true);
        try {
            // Zero before any armour, so the later nonzero count can only come from the helmet.
            assertEquals(0, paintedPixels());
            class_1799 helmet = new class_1799(class_1802.field_8805);
            helmet.method_7974(100);
            // In the vanilla player inventory, indices 36 to 39 are the armour slots from feet to
            // head, so 39 puts the helmet on the head.
            player.method_31548().method_5447(39, helmet);
            assertTrue(paintedPixels() > 0);
        } finally {
            module.setEnabled(false);
        }
    }
}
