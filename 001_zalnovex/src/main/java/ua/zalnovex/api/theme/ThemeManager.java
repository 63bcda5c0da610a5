package ua.zalnovex.api.theme;

import java.awt.Color;

import lombok.Getter;
import lombok.Setter;

/**
 * Holds the client colour (saved by ConfigManager) and the preset it came from, if any.
 */
public class ThemeManager {
    @Getter @Setter private static volatile Color customColor = new Color(138, 43, 226);
    /**
     * Null while the client colour matches no preset.
     */
    @Getter private static Theme currentTheme;

    /**
     * Runs after the config is loaded and keeps the loaded colour; the preset with that colour
     * becomes the current theme.
     */
    public static void init() {
        currentTheme = null;
        for (Theme theme : Theme.values()) {
            if (theme.getClientColor().equals(customColor)) currentTheme = theme;
        }
    }

    public static void setTheme(Theme theme) {
        currentTheme = theme;
        customColor = new Color(theme.getClientColor().getRGB());
    }
}
