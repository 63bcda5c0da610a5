package ua.zalnovex.api.theme;

import java.awt.Color;

import ua.zalnovex.Client;
import ua.zalnovex.client.modules.impl.other.ClientTheme;

/**
 * The client colour is ClientTheme's "Client Color" setting: the hue bar, a ThemePanel preset and
 * the config's theme block all set that one colour. The current theme is the preset with it.
 */
public class ThemeManager {
    /**
     * Runs after the config is loaded; the loaded colour is already the setting's, and the current
     * theme follows it, so nothing is left to prepare.
     */
    public static void init() {
    }

    public static Color getCustomColor() {
        return clientTheme().clientColor.getColor();
    }

    public static void setCustomColor(Color color) {
        clientTheme().clientColor.setColor(color);
    }

    /**
     * Null while the client colour matches no preset.
     */
    public static Theme getCurrentTheme() {
        for (Theme theme : Theme.values()) {
            if (theme.getClientColor().getRGB() == getCustomColor().getRGB()) return theme;
        }
        return null;
    }

    public static void setTheme(Theme theme) {
        setCustomColor(new Color(theme.getClientColor().getRGB()));
        Client.getInstance().getConfigManager().markDirty();
    }

    private static ClientTheme clientTheme() {
        return Client.getInstance().getModuleManager().get(ClientTheme.class);
    }
}
