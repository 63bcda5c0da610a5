/*
 * Checks how InventoryHighlight finds the slots that hold the same item as the hovered stack. A
 * player inventory gets one item in slots 0 (three of it) and 3, and a different item in slot 1,
 * leaving slot 2 empty. An anonymous screen handler adds four slots over that inventory. With no
 * hovered item nothing matches and the colour is 0. With one, slots 0 and 3 match in order and the
 * colour is the client colour at alpha 200.
 */
package ua.zalnovex.client.modules.impl.visuals;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_638;
import net.minecraft.class_742;

import org.junit.jupiter.api.Test;

import ua.zalnovex.TestClient;
import ua.zalnovex.api.TempColor;

class InventoryHighlightTest {

    @Test
    void matchesSlotsWithTheHoveredItem() {
        InventoryHighlight module = TestClient.get().getModuleManager().get(InventoryHighlight.class);
        class_1661 inventory = new class_742(new class_638(), new GameProfile(UUID.randomUUID(), "P")).method_31548();
        inventory.method_5447(0, new class_1799(class_1802.field_8477, 3));
        inventory.method_5447(1, new class_1799(class_1802.field_8831));
        inventory.method_5447(3, new class_1799(class_1802.field_8477));
        class_1703 handler = new class_1703() {
            {
                // Each slot wraps inventory index i and is laid 18 pixels apart, so the handler's
                // list index equals the inventory index.
                for (int i = 0; i < 4; i++) method_7621(new class_1735(inventory, i, i * 18, 0));
            }
        };
        List<class_1735> slots = handler.field_7761;
        try {
            module.setHoveredItem(null);
            assertTrue(module.getMatchingSlots(handler).isEmpty());
            assertEquals(0, module.getHighlightColor());

            module.setHoveredItem(new class_1799(class_1802.field_8477));
            // Slot 0 holds three items and still matches, so count is ignored; the order follows
            // the handler's slot list.
            assertEquals(List.of(slots.get(0), slots.get(3)), module.getMatchingSlots(handler));
            assertTrue(module.shouldHighlight(slots.get(3).method_7677()));
            assertFalse(module.shouldHighlight(slots.get(1).method_7677()));
            // An empty slot must not match.
            assertFalse(module.shouldHighlight(slots.get(2).method_7677()));
            // The client colour's RGB keeps its low 24 bits and gets alpha 200 (0xC8) in the top
            // byte; & binds before |.
            assertEquals(TempColor.getClientColor().getRGB() & 0xFFFFFF | 200 << 24, module.getHighlightColor());
        } finally {
            module.setHoveredItem(null);
        }
    }
}
