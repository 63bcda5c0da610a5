package ua.zalnovex.client.modules.impl.visuals;

import lombok.Getter;

import ua.zalnovex.client.modules.Module;
import ua.zalnovex.client.modules.api.ModuleCategory;
import ua.zalnovex.client.modules.api.ModuleInfo;
import ua.zalnovex.client.util.helper.ItemPhysicsHelper;

/**
 * The effect lives in ItemEntityMixin and ItemEntityRendererMixin, which ask ItemPhysicsHelper
 * whether this module is on.
 */
@ModuleInfo(name = "ItemPhysics", category = ModuleCategory.VISUALS, description = "Реалистичная физика выброшенных предметов")
public class ItemPhysics extends Module {
    @Getter
    private static ItemPhysics instance;

    public ItemPhysics() {instance = this;}

    @Override
    public void onDisable() {
        super.onDisable();
        // The helper's data is only ever dropped as a whole, so it is cleared when physics stops.
        ItemPhysicsHelper.clear();
    }
}
