/*
 * Holds the client's theme color in a module that cannot be switched off or listed. toggle does
 * nothing, setEnabled ignores its argument and calls the silent setter with true, and isHidden
 * always reports true.
 */
package ua.zalnovex.client.modules.impl.environment;

import java.awt.Color;

import ua.zalnovex.api.settings.impl.ColorSetting;
import ua.zalnovex.client.modules.Module;
import ua.zalnovex.client.modules.api.ModuleCategory;
import ua.zalnovex.client.modules.api.ModuleInfo;

@ModuleInfo(name = "ClientTheme", category = ModuleCategory.ENVIRONMENT, description = "Настройка цветовой темы клиента")
public class ClientTheme extends Module {
    
    /**
     * Defaults to RGB 138, 43, 226 until the setting is changed.
     */
    public final ColorSetting clientColor = new ColorSetting("Client Color", this, new Color(138, 43, 226));
    
    public ClientTheme() {
    }
    
    @Override
    public void toggle() {
    }
    
    // Always stays enabled regardless of the requested state
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabledSilent(true);
    }
    
    @Override
    public boolean isHidden() {
        // Hidden modules are skipped by Notifications, so this module never produces a toggle
        // notification.
        return true;
    }
    
    @Override
    public void onEnable() {
        super.onEnable();
    }
}
