/*
 * Checks that the ClientTheme colour setting and the theme presets are one colour. Setting the
 * colour changes the client colour without selecting a preset, and picking MINT writes the setting
 * and reaches the file through the dirty mark alone. A config load followed by ThemeManager.init
 * then makes MINT the current theme again.
 */
package ua.zalnovex.api.theme;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.google.gson.JsonObject;

import java.awt.Color;

import org.junit.jupiter.api.Test;

import ua.zalnovex.Client;
import ua.zalnovex.TestClient;
import ua.zalnovex.TestGame;
import ua.zalnovex.api.TempColor;
import ua.zalnovex.client.modules.impl.other.ClientTheme;

class ThemeManagerTest {
    @Test
    void presetAndClientColorSettingAreOneColourThatTheConfigKeeps() throws Exception {
        Client client = TestClient.get();
        ClientTheme clientTheme = client.getModuleManager().get(ClientTheme.class);

        clientTheme.clientColor.setColor(new Color(10, 200, 30));
        assertEquals(new Color(10, 200, 30).getRGB(), TempColor.getClientColor().getRGB());
        // A custom colour that matches no preset leaves the current theme null.
        assertNull(ThemeManager.getCurrentTheme());

        // A preset pick is the setting's colour too, and reaches the file by the dirty mark alone.
        ThemeManager.setTheme(Theme.MINT);
        int mint = Theme.MINT.getClientColor().getRGB();
        assertEquals(mint, clientTheme.clientColor.getColor().getRGB());
        int saved = 0;
        // Polls the saved file for up to 3 s, 100 ms apart, until the stored int RGB equals
        // MINT's.
        for (int i = 0; i < 30 && saved != mint; i++) {
            Thread.sleep(100);
            JsonObject entry = TestGame.saved("ClientTheme");
            if (entry != null) saved = entry.getAsJsonObject("settings").get("Client Color").getAsInt();
        }
        assertEquals(mint, saved);

        // The start order: config load, then the theme manager.
        clientTheme.clientColor.setColor(Color.BLACK);
        // The setting was set to black, so only the load can bring MINT's colour back; init then
        // reports MINT as the current theme.
        client.getConfigManager().loadConfig();
        ThemeManager.init();
        assertEquals(Theme.MINT, ThemeManager.getCurrentTheme());
        assertEquals(mint, TempColor.getClientColor().getRGB());
    }
}
