/*
 * Exposes a head scale through the static getHeadScale, which other code can call without holding
 * the module. It reads the scale slider (1.5 to 3.0, step 0.1, default 2.0) from the registered
 * instance. It falls back to 2.0 when the module is absent or disabled, or when the lookup throws.
 */
package ua.zalnovex.client.modules.impl.visuals;

import ua.zalnovex.Client;
import ua.zalnovex.api.settings.impl.BooleanSetting;
import ua.zalnovex.api.settings.impl.SliderSetting;
import ua.zalnovex.client.modules.Module;
import ua.zalnovex.client.modules.api.ModuleCategory;
import ua.zalnovex.client.modules.api.ModuleInfo;

@ModuleInfo(name = "BigHead", category = ModuleCategory.VISUALS, description = "Увеличивает голову игроков")
public class BigHead extends Module {

    public final BooleanSetting self = new BooleanSetting("Применять на себе", this);
    public final SliderSetting scale = new SliderSetting("Размер", this, 2.0f, 1.5f, 3.0f, 0.1f);

    public BigHead() {
        self.setEnabled(true);
    }

    public static float getHeadScale() {
        try {
            BigHead bigHead = Client.getInstance().getModuleManager().get(BigHead.class);
            if (bigHead == null || !bigHead.isEnabled()) {
                return 2.0f;
            }
            return bigHead.scale.getValue();
        } catch (Exception e) {
            return 2.0f;
        }
    }
}
