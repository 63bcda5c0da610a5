/*
 * Counts the sprites ChinaHat draws in a world pass. With the third-person-only option on, the
 * orbs appear in a third-person view and none appear in first person. Turning the option off
 * brings them back in first person. The module, the option and the perspective are reset in
 * finally.
 */
package ua.zalnovex.client.modules.impl.visuals;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static ua.zalnovex.TestGame.mc;

import net.minecraft.class_5498;

import org.junit.jupiter.api.Test;

import ua.zalnovex.TestClient;
import ua.zalnovex.TestGame;

class ChinaHatTest {
    @Test
    void orbsInThirdPersonNoneInFirstWhenThirdPersonOnly() {
        ChinaHat module = TestClient.get().getModuleManager().get(ChinaHat.class);
        TestGame.join("play.example.net");
        module.setEnabled(true);
        module.onlyThirdPerson.setEnabled(true);
        try {
            // Three orbs, each a sprite with a trail of 15 ("Длина следа").
            mc.field_1690.perspective = class_5498.field_26665;
            // Index 0 of the world pass counts the sprites drawn, 45 here.
            assertEquals(3 * 15, TestGame.worldPass()[0]);
            // First person with the option on must hide every orb.
            mc.field_1690.perspective = class_5498.field_26664;
            assertEquals(0, TestGame.worldPass()[0]);
            // Still first person; without the option the orbs must draw here too.
            module.onlyThirdPerson.setEnabled(false);
            assertEquals(3 * 15, TestGame.worldPass()[0]);
        } finally {
            module.setEnabled(false);
            module.onlyThirdPerson.setEnabled(false);
            mc.field_1690.perspective = class_5498.field_26664;
        }
    }
}
