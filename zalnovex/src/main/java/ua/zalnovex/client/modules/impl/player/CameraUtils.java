/*
 * Holds the third-person camera distance as a slider and hands its current value to the camera
 * code through a getter.
 */
package ua.zalnovex.client.modules.impl.player;

import ua.zalnovex.api.settings.impl.SliderSetting;
import ua.zalnovex.client.modules.Module;
import ua.zalnovex.client.modules.api.ModuleCategory;
import ua.zalnovex.client.modules.api.ModuleInfo;

@ModuleInfo(name = "CameraUtils", category = ModuleCategory.PLAYER, description = "Настраивает дистанцию камеры от третьего лица")
public class CameraUtils extends Module {
    /**
     * Starts at 4 and moves from 1 to 20 blocks in steps of 0.5.
     */
    public final SliderSetting distance = new SliderSetting("Дистанция", this, 4f, 1f, 20f, 0.5f);

    /**
     * Read by CameraMixin in place of vanilla's distance of 4 blocks.
     */
    public float getDistanceValue() {
        return distance.getValue();
    }
}
