/*
 * Keeps the theme module always on and hidden: toggle does nothing, every setEnabled call forces
 * the enabled state silently, and isHidden returns true, so the colour setting stays in effect.
 */
package ua.zalnovex.client.modules.impl.other;

import java.awt.Color;

import ua.zalnovex.api.settings.impl.ColorSetting;
import ua.zalnovex.client.modules.Module;
import ua.zalnovex.client.modules.api.ModuleCategory;
import ua.zalnovex.client.modules.api.ModuleInfo;

@ModuleInfo(name = "ClientTheme", category = ModuleCategory.OTHER, description = "Настройка цветовой темы клиента")
public class ClientTheme extends Module {

    public final ColorSetting clientColor = new ColorSetting("Client Color", this, new Color(138, 43, 226));

    @Override
    public void toggle() {
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The argument is ignored, so even setEnabled(false) leaves the module enabled.
        setEnabledSilent(true);
    }

    @Override
    public boolean isHidden() {
        return true;
    }

    @Override
    public void onEnable() {
        super.onEnable();
    }
}
