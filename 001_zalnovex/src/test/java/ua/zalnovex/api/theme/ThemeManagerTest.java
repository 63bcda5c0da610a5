package ua.zalnovex.api.theme;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.nio.file.Files;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;

import ua.zalnovex.Client;
import ua.zalnovex.TestClient;
import ua.zalnovex.api.TempColor;

class ThemeManagerTest {
    @Test
    void aLoadedColourSurvivesInitAndSelectsItsPreset() throws Exception {
        Client client = TestClient.get();
        ThemeManager.setTheme(Theme.RED);
        Color mint = Theme.MINT.getClientColor();
        Files.writeString(FabricLoader.getInstance().getConfigDir().resolve("adaptivevisuals").resolve("modules.json"),
                "{\"theme\": {\"r\": " + mint.getRed() + ", \"g\": " + mint.getGreen() + ", \"b\": " + mint.getBlue() + "}}");

        // The start order: config load, then the theme manager.
        client.getConfigManager().loadConfig();
        ThemeManager.init();

        assertEquals(Theme.MINT, ThemeManager.getCurrentTheme());
        assertEquals(mint.getRGB(), TempColor.getClientColor().getRGB());
    }
}
