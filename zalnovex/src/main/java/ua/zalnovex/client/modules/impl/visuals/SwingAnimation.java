/*
 * Holds a swing-speed factor for the swing mixin to read.
 */
package ua.zalnovex.client.modules.impl.visuals;

import ua.zalnovex.api.settings.impl.SliderSetting;
import ua.zalnovex.client.modules.Module;
import ua.zalnovex.client.modules.api.ModuleCategory;
import ua.zalnovex.client.modules.api.ModuleInfo;

/**
 * LivingEntitySwingMixin divides the local player's hand-swing duration by the speed.
 */
@ModuleInfo(name = "SwingAnimation", category = ModuleCategory.VISUALS, description = "Изменяет скорость взмаха рукой")
public class SwingAnimation extends Module {
    /**
     * Runs from 0.5 to 3 in 0.1 steps; at 1 the swing is unchanged, at 2 it lasts half as long.
     */
    public final SliderSetting speed = new SliderSetting("Скорость", this, 1.0f, 0.5f, 3.0f, 0.1f);
}
