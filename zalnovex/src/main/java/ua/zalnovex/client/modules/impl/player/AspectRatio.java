package ua.zalnovex.client.modules.impl.player;

import ua.zalnovex.api.settings.impl.SliderSetting;
import ua.zalnovex.client.modules.Module;
import ua.zalnovex.client.modules.api.ModuleCategory;
import ua.zalnovex.client.modules.api.ModuleInfo;

/**
 * GameRendererAspectRatioMixin puts the ratio into the projection matrix while this is on.
 */
@ModuleInfo(name = "AspectRatio", category = ModuleCategory.PLAYER, description = "Растягивает изображение под выбранное соотношение сторон")
public class AspectRatio extends Module {
    public final SliderSetting ratio = new SliderSetting("Соотношение", this, 1.78f, 0.5f, 3.0f, 0.01f);
}
