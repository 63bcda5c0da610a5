package ua.zalnovex.api.theme;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;

import ua.zalnovex.Client;
import ua.zalnovex.TestClient;
import ua.zalnovex.api.TempColor;
import ua.zalnovex.client.modules.impl.other.ClientTheme;

class ThemeManagerTest {
    @Test
    void presetAndClientColorSettingAreOneColourThatTheConfigKeeps() throws Exception {
        Client client = TestClient.get();
        ClientTheme clientTheme = client.getModuleManager().get(ClientTheme.class);

        clientTheme.clientColor.setColor(new Color(10, 200, 30));
        assertEquals(new Color(10, 200, 30).getRGB(), TempColor.getClientColor().getRGB());
        assertNull(ThemeManager.getCurrentTheme());

        // A preset pick is the setting's colour too, and reaches the file by the dirty mark alone.
        ThemeManager.setTheme(Theme.MINT);
        int mint = Theme.MINT.getClientColor().getRGB();
        assertEquals(mint, clientTheme.clientColor.getColor().getRGB());
        Path file = FabricLoader.getInstance().getConfigDir().resolve("adaptivevisuals").resolve("modules.json");
        int saved = 0;
        for (int i = 0; i < 30 && saved != mint; i++) {
            Thread.sleep(100);
            try {
                JsonObject modules = JsonParser.parseString(Files.readString(file)).getAsJsonObject().getAsJsonObject("modules");
                saved = modules.getAsJsonObject("ClientTheme").getAsJsonObject("settings").get("Client Color").getAsInt();
            } catch (Exception e) {
                // between the renames of a save
            }
        }
        assertEquals(mint, saved);

        // The start order: config load, then the theme manager.
        clientTheme.clientColor.setColor(Color.BLACK);
        client.getConfigManager().loadConfig();
        ThemeManager.init();
        assertEquals(Theme.MINT, ThemeManager.getCurrentTheme());
        assertEquals(mint, TempColor.getClientColor().getRGB());
    }
}
