/*
 * Draws ShulkerVisible's tooltip straight onto the window frame and checks its pixels. A plain
 * item draws nothing. A box holding two stacks draws its panel, with the stacks in the first two
 * cells and blank cells after them. A second contents list with an empty first entry shows that
 * each stack keeps its own slot rather than shifting forward. The Interface HUD is off during the
 * test and is restored in finally.
 */
package ua.zalnovex.client.modules.impl.visuals;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static ua.zalnovex.TestGame.mc;

import java.awt.image.BufferedImage;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_332;
import net.minecraft.class_9288;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;

import ua.zalnovex.TestClient;
import ua.zalnovex.TestGame;
import ua.zalnovex.client.modules.impl.other.Interface;

class ShulkerVisibleTest {

    @Test
    void drawsTheHoveredBoxsContentsAndNothingForOtherItems() {
        TestGame.join("play.example.net");
        ShulkerVisible module = TestClient.get().getModuleManager().get(ShulkerVisible.class);
        Interface hud = TestClient.get().getModuleManager().get(Interface.class);
        boolean hudWasOn = hud.isEnabled();
        hud.setEnabled(false);
        class_1799 box = new class_1799(class_1802.field_8545);
        box.method_57379(class_9334.field_49622, class_9288.method_57493(List.of(new class_1799(class_1802.field_8477, 5), new class_1799(class_1802.field_8831))));
        BufferedImage frame = mc.method_22683().getFrame();
        try {
            // As HandledScreenMixin's drawMouseoverTooltip calls it for a hovered stack at (20, 20).
            mc.method_22683().clearFrame();
            module.renderShulkerTooltip(new class_332(), new class_1799(class_1802.field_8477), 20, 20);
            // The plain item must leave the frame untouched, which also lets the next render draw
            // on it without clearing.
            assertEquals(0xFF000000, frame.getRGB(30, 30));

            // The undyed box's 176 x 68 panel, the first two of 27 slots filled from (28, 28), 18 apart.
            module.renderShulkerTooltip(new class_332(), box, 20, 20);
            int panel = 0xFF8A5D96, item = 0xFF8B8B8B;
            assertEquals(panel, frame.getRGB(22, 22));
            // The panel spans x 20 to 195 and y 20 to 87, so (194, 86) is just inside and (198,
            // 90) just outside.
            assertEquals(panel, frame.getRGB(194, 86));
            assertEquals(0xFF000000, frame.getRGB(198, 90));
            // The cells are 18 wide from 28, so x 30 is in the first cell and x 48 in the second.
            assertEquals(item, frame.getRGB(30, 30));
            assertEquals(item, frame.getRGB(48, 30));
            // (66, 30) falls in the third cell, 64 to 81, which holds nothing.
            assertEquals(panel, frame.getRGB(66, 30));
            // (30, 48) is the first cell of the second row, also empty.
            assertEquals(panel, frame.getRGB(30, 48));

            // An empty first slot: the item stays in its own, the second, cell.
            box.method_57379(class_9334.field_49622, class_9288.method_57493(List.of(class_1799.field_8037, new class_1799(class_1802.field_8477))));
            mc.method_22683().clearFrame();
            module.renderShulkerTooltip(new class_332(), box, 20, 20);
            // The first cell now shows only the panel, so the empty entry keeps its place and the
            // item is not moved up.
            assertEquals(panel, frame.getRGB(30, 30));
            assertEquals(item, frame.getRGB(48, 30));
        } finally {
            hud.setEnabled(hudWasOn);
        }
    }
}
