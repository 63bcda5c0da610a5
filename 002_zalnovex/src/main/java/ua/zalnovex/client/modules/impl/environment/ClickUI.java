/*
 * Opens the module settings screen as a one-shot action. Enabling the module plays a sound, shows
 * the screen and then switches the module straight back off, so every key press opens the screen
 * again.
 */
package ua.zalnovex.client.modules.impl.environment;

import net.minecraft.class_2960;
import net.minecraft.class_3414;

import org.lwjgl.glfw.GLFW;

import ua.zalnovex.api.ui.clickgui.InterfaceScreen;
import ua.zalnovex.client.modules.Module;
import ua.zalnovex.client.modules.api.ModuleCategory;
import ua.zalnovex.client.modules.api.ModuleInfo;

@ModuleInfo(name = "Click UI", category = ModuleCategory.ENVIRONMENT, key = GLFW.GLFW_KEY_RIGHT_SHIFT, description = "Открывает меню настроек модулей")
public class ClickUI extends Module {
    private static final class_3414 CLICKGUI_SOUND = class_3414.method_47908(class_2960.method_60655("adaptivevisuals", "clickgui"));

    @Override
    public void onEnable() {
        mc.field_1724.method_5783(CLICKGUI_SOUND, 1f, 1f);
        mc.method_1507(new InterfaceScreen());
        // Turning the module off again before super.onEnable keeps it in the off state, so the
        // next key press enables it once more instead of disabling it.
        setEnabled(false);
        super.onEnable();
    }
}
