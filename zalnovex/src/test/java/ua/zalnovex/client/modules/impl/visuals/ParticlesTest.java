package ua.zalnovex.client.modules.impl.visuals;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ua.zalnovex.TestGame.mc;

import org.junit.jupiter.api.Test;

import ua.zalnovex.TestClient;
import ua.zalnovex.TestGame;

class ParticlesTest {
    @Test
    void fillsTheChunksRoundThePlayerWithTheSetCount() throws InterruptedException {
        Particles module = TestClient.get().getModuleManager().get(Particles.class);
        float count = module.particleCount.getValue();
        TestGame.join("play.example.net");
        module.particleCount.setValue(10);
        module.setEnabled(true);
        try {
            // Particles fade in from nothing; a few milliseconds make them visible.
            Thread.sleep(20);
            // The 3x3 chunks round the player, "Количество" in each.
            assertEquals(9 * 10, TestGame.worldPass()[0]);
            module.particleCount.setValue(14);
            TestGame.worldPass();
            Thread.sleep(20);
            assertEquals(9 * 14, TestGame.worldPass()[0]);
        } finally {
            module.setEnabled(false);
            module.particleCount.setValue(count);
        }
    }

    @Test
    void particlesThatGravityCarriesOutOfTheBandFadeAndAreRespawned() throws InterruptedException {
        Particles module = TestClient.get().getModuleManager().get(Particles.class);
        float count = module.particleCount.getValue(), gravity = module.gravity.getValue();
        TestGame.join("play.example.net");
        module.particleCount.setValue(10);
        module.gravity.setValue(-1);
        module.setEnabled(true);
        try {
            // 0.01 blocks further down a frame: after 1000 frames those that started in the lower
            // 10 of the band's 25 blocks are under it.
            for (int i = 0; i < 1000; i++) TestGame.worldPass();
            // Their fade is over: they go, and the new ones in their place start invisible.
            Thread.sleep(1100);
            assertTrue(TestGame.worldPass()[0] < 9 * 10);
        } finally {
            module.setEnabled(false);
            module.particleCount.setValue(count);
            module.gravity.setValue(gravity);
        }
    }
}
