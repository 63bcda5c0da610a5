package ua.zalnovex.client.modules.impl.player;

import java.awt.Color;

import meteordevelopment.orbit.EventHandler;

import net.minecraft.class_1799;
import net.minecraft.class_332;

import ua.zalnovex.api.events.impl.render.EventRender2D;
import ua.zalnovex.client.modules.Module;
import ua.zalnovex.client.modules.api.ModuleCategory;
import ua.zalnovex.client.modules.api.ModuleInfo;

@ModuleInfo(name = "ArmorViewer", category = ModuleCategory.PLAYER, description = "Показывает вашу броню и её прочность над хотбаром")
public class ArmorViewer extends Module {

    /**
     * Helmet to boots, left to right, centred above the hotbar and the health row. An empty armour
     * slot leaves its place free.
     */
    @EventHandler
    public void onRender2D(EventRender2D event) {
        if (!isEnabled() || mc.field_1724 == null) return;
        class_332 context = event.getDrawContext();
        int x = mc.method_22683().method_4486() / 2 - 32;
        int y = mc.method_22683().method_4502() - 72;
        for (int i = 0; i < 4; i++) {
            class_1799 stack = mc.field_1724.method_31548().method_7372(3 - i);
            if (stack.method_7960()) continue;
            int itemX = x + i * 16;
            context.method_51427(stack, itemX, y);
            int maxDamage = stack.method_7936();
            if (maxDamage <= 0) continue;
            // Bar like vanilla's: 13 px, green when whole, through yellow to red when worn out.
            float left = 1f - (float) stack.method_7919() / maxDamage;
            context.method_25294(itemX + 2, y + 13, itemX + 15, y + 15, 0xFF000000);
            context.method_25294(itemX + 2, y + 13, itemX + 2 + Math.round(13 * left), y + 14, Color.HSBtoRGB(left / 3f, 1f, 1f));
        }
    }
}
