package ua.zalnovex.client.modules.impl.visuals;

import ua.zalnovex.api.settings.impl.SliderSetting;
import ua.zalnovex.client.modules.Module;
import ua.zalnovex.client.modules.api.ModuleCategory;
import ua.zalnovex.client.modules.api.ModuleInfo;

/**
 * ClientWorldTimeMixin gives the client world this time of day (in ticks, 0 to 24000) while on.
 */
@ModuleInfo(name = "WorldVisuals", category = ModuleCategory.VISUALS, description = "Меняет время суток в мире")
public class WorldVisuals extends Module {
    public final SliderSetting time = new SliderSetting("Время суток", this, 18000f, 0f, 24000f, 500f);
}
