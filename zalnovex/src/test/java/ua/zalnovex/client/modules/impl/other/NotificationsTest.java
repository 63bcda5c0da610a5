/*
 * Checks that the Notifications module shows a toast each time a module is switched on or off, and
 * no toast for ClientTheme. The test joins a server, turns notifications on, switches BigHead on
 * and then off, and toggles ClientTheme. It then paints the HUD twice with a short pause between,
 * so the fading toasts have visible text in the second frame. The finally block switches both
 * modules off so later tests start from a known state.
 */
package ua.zalnovex.client.modules.impl.other;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import ua.zalnovex.TestClient;
import ua.zalnovex.TestGame;
import ua.zalnovex.client.modules.ModuleManager;
import ua.zalnovex.client.modules.impl.visuals.BigHead;

class NotificationsTest {

    @Test
    void switchingAModuleShowsItsToastAndAHiddenOneNone() throws InterruptedException {
        TestGame.join("play.example.net");
        ModuleManager modules = TestClient.get().getModuleManager();
        Notifications notifications = modules.get(Notifications.class);
        BigHead module = modules.get(BigHead.class);
        notifications.setEnabled(true);
        try {
            // Two toggles queue two toasts, one for on and one for off, and both must be on screen
            // in the same frame.
            module.toggle();
            module.toggle();
            modules.get(ClientTheme.class).toggle();
            // A toast starts fading in over 400 ms on the first frame that draws it.
            TestGame.hud();
            Thread.sleep(50);
            String text = TestGame.hud();
            assertTrue(text.contains("Функция BigHead включена"), text);
            assertTrue(text.contains("Функция BigHead выключена"), text);
            // The ClientTheme toggle must leave no toast, so no line may contain its name.
            assertFalse(text.contains("ClientTheme"), text);
        } finally {
            module.setEnabled(false);
            notifications.setEnabled(false);
        }
    }
}
