/*
 * Turns Click UI into a one-shot action: enabling it plays a sound, opens the module settings
 * screen and switches itself back off.
 */
package ua.zalnovex.client.modules.impl.other;

import net.minecraft.class_2960;
import net.minecraft.class_3414;

import org.lwjgl.glfw.GLFW;

import ua.zalnovex.api.ui.clickgui.InterfaceScreen;
import ua.zalnovex.client.modules.Module;
import ua.zalnovex.client.modules.api.ModuleCategory;
import ua.zalnovex.client.modules.api.ModuleInfo;

@ModuleInfo(name = "Click UI", category = ModuleCategory.OTHER, key = GLFW.GLFW_KEY_RIGHT_SHIFT, description = "Открывает меню настроек модулей")
public class ClickUI extends Module {

    private final static class_3414 CLICKGUI_SOUND = class_3414.method_47908(
            class_2960.method_60655("adaptivevisuals", "clickgui")
    );
    @Override
    public void onEnable() {
        // Needs a player to be present, because the sound is played through mc.field_1724.
        mc.field_1724.method_5783(CLICKGUI_SOUND, 1.0F, 1.0F);
        mc.method_1507(new InterfaceScreen());
        // Switching off at once lets each key press enable it again and reopen the screen.
        setEnabled(false);
        super.onEnable();
    }
}
