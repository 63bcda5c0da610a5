/*
 * Keeps one hovered item stack, set from outside through setHoveredItem, and answers queries
 * against it. shouldHighlight tests a single stack and getMatchingSlots collects a handler's
 * slots, both comparing with class_1799.method_7984; getHighlightColor supplies the client colour
 * at alpha 200. Because the hovered stack is shared state, callers must update it, or set null,
 * before querying. A null or empty hovered stack makes both matching queries find nothing.
 */
package ua.zalnovex.client.modules.impl.visuals;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

import ua.zalnovex.api.TempColor;
import ua.zalnovex.api.interfaces.QuickImports;
import ua.zalnovex.api.util.color.ColorUtility;
import ua.zalnovex.client.modules.Module;
import ua.zalnovex.client.modules.api.ModuleCategory;
import ua.zalnovex.client.modules.api.ModuleInfo;

@ModuleInfo(name = "InventoryHighlight", category = ModuleCategory.VISUALS, description = "Подсвечивает одинаковые предметы в инвентаре")
public class InventoryHighlight extends Module implements QuickImports {
    
    private class_1799 hoveredItem = null;
    
    public void setHoveredItem(class_1799 item) {
        this.hoveredItem = item;
    }
    
    public class_1799 getHoveredItem() {
        return hoveredItem;
    }
    
    /**
     * stack must not be null, since method_7960 is called on it before any comparison.
     */
    public boolean shouldHighlight(class_1799 stack) {
        if (hoveredItem == null || stack.method_7960() || hoveredItem.method_7960()) return false;
        return class_1799.method_7984(stack, hoveredItem);
    }
    
    public int getHighlightColor() {
        // Returns 0 only for null; an empty hovered stack still gets the colour.
        if (hoveredItem == null) return 0;

        int clientColor = TempColor.getClientColor().getRGB();

        int r = ColorUtility.red(clientColor);
        int g = ColorUtility.green(clientColor);
        int b = ColorUtility.blue(clientColor);
        int alpha = 200;

        return ColorUtility.getColor(r, g, b, alpha);
    }
    
    public List<class_1735> getMatchingSlots(class_1703 handler) {
        List<class_1735> matchingSlots = new ArrayList<>();
        
        if (hoveredItem == null || hoveredItem.method_7960()) return matchingSlots;
        
        // Only slots whose method_7681 is true are compared, and results keep the handler's slot
        // order.
        for (int i = 0; i < handler.field_7761.size(); i++) {
            class_1735 slot = handler.field_7761.get(i);
            if (slot.method_7681() && class_1799.method_7984(slot.method_7677(), hoveredItem)) {
                matchingSlots.add(slot);
            }
        }
        
        return matchingSlots;
    }
}
