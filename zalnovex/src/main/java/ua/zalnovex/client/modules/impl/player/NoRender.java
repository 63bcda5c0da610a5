/*
 * Keeps a multi-mode list of screen effects to hide, with both entries switched on at
 * construction, for the rendering mixins to read.
 */
package ua.zalnovex.client.modules.impl.player;

import ua.zalnovex.api.settings.impl.MultiModeSetting;
import ua.zalnovex.client.modules.Module;
import ua.zalnovex.client.modules.api.ModuleCategory;
import ua.zalnovex.client.modules.api.ModuleInfo;

/**
 * Each entry is checked by its own mixin: InGameOverlayRendererFireMixin and GameRendererHurtCamMixin.
 */
@ModuleInfo(name = "NoRender", category = ModuleCategory.PLAYER, description = "Убирает лишние эффекты с экрана")
public class NoRender extends Module {
    public final MultiModeSetting remove = new MultiModeSetting("Убирать", this, "Огонь", "Тряска камеры");

    public NoRender() {
        remove.get("Огонь").setEnabled(true);
        // The hurt-tilt mixin looks this entry up by its exact label, so the two strings must stay
        // identical.
        remove.get("Тряска камеры").setEnabled(true);
    }
}
