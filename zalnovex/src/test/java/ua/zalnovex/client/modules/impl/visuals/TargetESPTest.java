/*
 * Checks that TargetESP draws in the world pass only while there is a crosshair target: with the
 * target cleared the count at index 1 is zero, and with it put back the count is positive.
 */
package ua.zalnovex.client.modules.impl.visuals;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ua.zalnovex.TestGame.mc;

import net.minecraft.class_1297;

import org.junit.jupiter.api.Test;

import ua.zalnovex.TestClient;
import ua.zalnovex.TestGame;

class TargetESPTest {
    @Test
    void outlinesOnlyLivingTarget() {
        TargetESP module = TestClient.get().getModuleManager().get(TargetESP.class);
        TestGame.join(null);
        // The target left by the join is saved so it can be restored after being cleared.
        class_1297 target = mc.field_1692;
        module.setEnabled(true);
        try {
            mc.field_1692 = null;
            assertEquals(0, TestGame.worldPass()[1]);
            mc.field_1692 = target;
            assertTrue(TestGame.worldPass()[1] > 0);
        } finally {
            module.setEnabled(false);
        }
    }
}
