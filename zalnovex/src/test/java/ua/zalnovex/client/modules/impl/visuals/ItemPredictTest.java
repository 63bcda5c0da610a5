/*
 * Checks ItemPredict on a thrown pearl. After laying a floor of blocks at y 63, the test throws a
 * pearl owned by the player, which must draw a path in the world pass and show its flight time on
 * the HUD. A pearl owned by the crosshair target must draw and show nothing.
 */
package ua.zalnovex.client.modules.impl.visuals;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ua.zalnovex.TestGame.mc;

import net.minecraft.class_1309;
import net.minecraft.class_1684;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;

import org.junit.jupiter.api.Test;

import ua.zalnovex.TestClient;
import ua.zalnovex.TestGame;

class ItemPredictTest {
    // A pearl thrown level along +Z by the owner, in flight.
    private class_1684 throwPearl(class_1309 owner) {
        class_1684 pearl = new class_1684(mc.field_1687, owner);
        pearl.method_18799(new class_243(0, 0, 1.5));
        mc.field_1687.addEntity(pearl);
        return pearl;
    }

    @Test
    void ownPearlShowsItsPathAndFlightTimeAnotherPlayersNothing() {
        ItemPredict module = TestClient.get().getModuleManager().get(ItemPredict.class);
        TestGame.join("play.example.net");
        // A floor 5 blocks wide and 25 long at y 63, so the level throw along +Z has something to
        // land on.
        for (int x = -2; x <= 2; x++)
            for (int z = 0; z <= 24; z++) mc.field_1687.method_8501(new class_2338(x, 63, z), class_2246.field_10340.method_9564());
        module.setEnabled(true);
        try {
            class_1684 own = throwPearl(mc.field_1724);
            // Any positive count at index 1 means a path was drawn.
            assertTrue(TestGame.worldPass()[1] > 0);
            // It reaches the floor on its 11th step: 10 whole steps of 0.05 s.
            assertEquals("0.5s", TestGame.hud());
            // The first pearl is removed so that only the second one could be drawn.
            own.method_31472();
            // This pearl is owned by the crosshair target, not the player.
            throwPearl((class_1309) mc.field_1692);
            assertEquals(0, TestGame.worldPass()[1]);
            // An empty HUD string means no flight time is shown.
            assertEquals("", TestGame.hud());
        } finally {
            module.setEnabled(false);
        }
    }
}
