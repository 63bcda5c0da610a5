/*
 * Checks HitCircle's ring by counting the lines from TestGame.worldPass()[1]. Empty-handed,
 * nothing is drawn; a held pearl, and a bow after 20 ticks of use, each give the 40-segment ring.
 */
package ua.zalnovex.client.modules.impl.combat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static ua.zalnovex.TestGame.mc;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_746;

import org.junit.jupiter.api.Test;

import ua.zalnovex.TestClient;
import ua.zalnovex.TestGame;

class HitCircleTest {
    @Test
    void ringWhereAPearlOrADrawnBowLandsNoneEmptyHanded() {
        HitCircle module = TestClient.get().getModuleManager().get(HitCircle.class);
        TestGame.join("play.example.net");
        class_746 player = mc.field_1724;
        // Looking level along -Z, away from Steve, over a stone floor long enough for a full-power arrow.
        player.method_5808(0.5, 64, 0.5, 180, 0);
        // Stone at y = 63 for x from -2 to 2 and z from -32 to 2, under the player standing at y =
        // 64.
        for (int x = -2; x <= 2; x++)
            for (int z = -32; z <= 2; z++) mc.field_1687.method_8501(new class_2338(x, 63, z), class_2246.field_10340.method_9564());
        module.setEnabled(true);
        try {
            assertEquals(0, TestGame.worldPass()[1]);
            // The ring has 40 segments.
            player.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8634));
            assertEquals(40, TestGame.worldPass()[1]);
            player.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8102));
            // Twenty ticks of use stand for a drawn bow, and its ring again has 40 segments.
            player.setItemUseTime(20);
            assertEquals(40, TestGame.worldPass()[1]);
        } finally {
            // The module is switched off in finally so the shared client does not keep it on for
            // other tests.
            module.setEnabled(false);
        }
    }
}
