package ua.zalnovex.api.theme;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import ua.zalnovex.TestClient;
import ua.zalnovex.api.TempColor;

class ThemeManagerTest {
    @Test
    void setThemeChangesTheClientColour() {
        TestClient.get();
        ThemeManager.setTheme(Theme.CYAN);
        assertEquals(Theme.CYAN.getClientColor().getRGB(), TempColor.getClientColor().getRGB());
        ThemeManager.setTheme(Theme.ROSE);
        assertEquals(Theme.ROSE.getClientColor().getRGB(), TempColor.getClientColor().getRGB());
    }
}
