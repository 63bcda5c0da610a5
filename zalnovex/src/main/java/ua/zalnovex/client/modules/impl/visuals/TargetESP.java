/*
 * Hooks the 3D render event and, on each frame while enabled, draws a box around the targeted
 * entity.
 */
package ua.zalnovex.client.modules.impl.visuals;

import meteordevelopment.orbit.EventHandler;

import net.minecraft.class_1309;

import ua.zalnovex.api.TempColor;
import ua.zalnovex.api.events.impl.render.EventRender3D;
import ua.zalnovex.api.util.render.RenderUtility;
import ua.zalnovex.client.modules.Module;
import ua.zalnovex.client.modules.api.ModuleCategory;
import ua.zalnovex.client.modules.api.ModuleInfo;

@ModuleInfo(name = "TargetESP", category = ModuleCategory.VISUALS, description = "Обводит сущность под прицелом")
public class TargetESP extends Module {

    /**
     * Only a living entity under the crosshair is outlined, in the client colour.
     */
    @EventHandler
    public void onRender3D(EventRender3D event) {
        if (!isEnabled()) return;
        // A block target, a non-living entity or no target at all ends this frame's drawing here.
        if (!(mc.field_1692 instanceof class_1309 target)) return;
        RenderUtility.drawBox(target.method_5829(), TempColor.getClientColor().getRGB(), 2f, true, false, true);
    }
}
