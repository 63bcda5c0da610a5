/*
 * Stores which hotbar slot is locked; the drop mixin compares it with the selected slot.
 */
package ua.zalnovex.client.modules.impl.server;

import ua.zalnovex.api.settings.impl.SliderSetting;
import ua.zalnovex.client.modules.Module;
import ua.zalnovex.client.modules.api.ModuleCategory;
import ua.zalnovex.client.modules.api.ModuleInfo;

/**
 * The drop itself is cancelled in ClientPlayerEntityDropMixin.
 */
@ModuleInfo(name = "LockSlot", category = ModuleCategory.SERVER, description = "Запрещает выбрасывать предмет из выбранного слота")
public class LockSlot extends Module {
    /**
     * Whole steps from 1 to 9; the mixin subtracts 1 to match the 0-based selected index.
     */
    public final SliderSetting slot = new SliderSetting("Слот", this, 1f, 1f, 9f, 1f);
}
