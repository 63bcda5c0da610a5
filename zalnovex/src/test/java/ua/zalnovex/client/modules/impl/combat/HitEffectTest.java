package ua.zalnovex.client.modules.impl.combat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ua.zalnovex.TestGame.mc;

import net.minecraft.class_2246;
import net.minecraft.class_2338;

import org.junit.jupiter.api.Test;

import ua.zalnovex.TestClient;
import ua.zalnovex.TestGame;
import ua.zalnovex.api.events.impl.player.EventAttack;

class HitEffectTest {
    // Hits Steve as ClientPlayerInteractionManagerMixin posts it, then returns the lines of a world
    // pass made once the wave has spread out from its centre block.
    private int linesAfterAttack() throws InterruptedException {
        new EventAttack(mc.field_1692).call();
        Thread.sleep(300);
        return TestGame.worldPass()[1];
    }

    @Test
    void attackStartsTheWaveUnlessPlayersAreOff() throws InterruptedException {
        HitEffect module = TestClient.get().getModuleManager().get(HitEffect.class);
        TestGame.join("play.example.net");
        // A stone floor under Steve's feet, wider than the wave.
        for (int x = -13; x <= 13; x++)
            for (int z = -10; z <= 16; z++) mc.field_1687.method_8501(new class_2338(x, 63, z), class_2246.field_10340.method_9564());
        module.setEnabled(true);
        try {
            module.players.setCurrentMode("Выкл");
            assertEquals(0, linesAfterAttack());
            module.players.setCurrentMode("Все");
            int lines = linesAfterAttack();
            // Block outlines of 12 edges each.
            assertTrue(lines > 0 && lines % 12 == 0, lines + " lines");
        } finally {
            module.setEnabled(false);
            module.players.setCurrentMode("Все");
        }
    }
}
