/*
 * Checks that the Interface HUD's Keybinds list shows an enabled module with its bound key and
 * drops it once the module is off. The test records the HUD's on state, the Keybinds display flag
 * and BigHead's key. It forces all three to known values and restores them in finally, because the
 * client is shared with other tests.
 */
package ua.zalnovex.client.modules.impl.other.interfaces;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import ua.zalnovex.TestClient;
import ua.zalnovex.TestGame;
import ua.zalnovex.client.modules.impl.other.Interface;
import ua.zalnovex.client.modules.impl.visuals.BigHead;

class KeybindUITest {

    @Test
    void listsEnabledModulesWithTheirKeyUntilSwitchedOff() throws InterruptedException {
        TestGame.join("play.example.net");
        Interface hud = TestClient.get().getModuleManager().get(Interface.class);
        BigHead module = TestClient.get().getModuleManager().get(BigHead.class);
        // Saved before anything is changed so the finally block can put back whatever the shared
        // client had.
        boolean hudOn = hud.isEnabled(), keybindsShown = hud.displayMode.get("Keybinds").isEnabled();
        int key = module.getKey();
        hud.setEnabled(true);
        hud.displayMode.get("Keybinds").setEnabled(true);
        // F6 gives a known key name to look for in the row text.
        module.setKey(GLFW.GLFW_KEY_F6);
        try {
            module.setEnabled(true);
            // A row opens over 300 ms from the first frame that lists it.
            TestGame.hud();
            Thread.sleep(50);
            String text = TestGame.hud();
            assertTrue(text.contains("Hot Keys") && text.contains("BigHead | F6"), text);

            module.setEnabled(false);
            // Checked in the very next frame with no pause, so the row must be gone at once rather
            // than fade out.
            assertFalse(TestGame.hud().contains("BigHead"));
        } finally {
            module.setEnabled(false);
            module.setKey(key);
            hud.displayMode.get("Keybinds").setEnabled(keybindsShown);
            hud.setEnabled(hudOn);
        }
    }
}
