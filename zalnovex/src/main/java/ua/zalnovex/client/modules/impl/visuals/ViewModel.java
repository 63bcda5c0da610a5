/*
 * Holds three offset sliders that the held-item mixin applies to the first-person hands while the
 * module is on.
 */
package ua.zalnovex.client.modules.impl.visuals;

import ua.zalnovex.api.settings.impl.SliderSetting;
import ua.zalnovex.client.modules.Module;
import ua.zalnovex.client.modules.api.ModuleCategory;
import ua.zalnovex.client.modules.api.ModuleInfo;

/**
 * HeldItemRendererViewModelMixin moves the first-person hands and items by these offsets.
 */
@ModuleInfo(name = "ViewModel", category = ModuleCategory.VISUALS, description = "Смещает предметы в руках от первого лица")
public class ViewModel extends Module {
    /**
     * Each axis starts at 0, so enabling moves nothing until a slider is changed, and spans -2 to
     * 2 in 0.05 steps.
     */
    public final SliderSetting x = new SliderSetting("X", this, 0f, -2f, 2f, 0.05f);
    public final SliderSetting y = new SliderSetting("Y", this, 0f, -2f, 2f, 0.05f);
    public final SliderSetting z = new SliderSetting("Z", this, 0f, -2f, 2f, 0.05f);
}
