/*
 * Draws a draggable HUD panel that shows the player's inventory indices 9 to 35 as a grid of
 * scaled item icons with durability bars and stack counts. Each render call first refreshes stacks
 * from the player inventory. Then, if a class_408 screen is open, it lets handleDragging move the
 * panel. It then draws the blurred background and title, and finally the items in three passes:
 * icons, durability bars and count text. The panel size stays 123 by 60, and the whole panel acts
 * as the drag handle.
 */
package ua.zalnovex.client.modules.impl.environment.interfaces;

import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import lombok.Getter;
import lombok.Setter;

import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_408;

import org.lwjgl.glfw.GLFW;

import ua.zalnovex.api.TempColor;
import ua.zalnovex.api.events.impl.render.EventRender2D;
import ua.zalnovex.api.interfaces.QuickImports;
import ua.zalnovex.api.render.font.Fonts;
import ua.zalnovex.api.render.rect.ShapeProperties;
import ua.zalnovex.api.render.rect.impl.Blur;
import ua.zalnovex.client.modules.impl.environment.interfaces.api.UIElement;

@Getter
@Setter
public class InventoryUI implements UIElement, QuickImports {
    /**
     * Replaced on each render by updateInventory. Once the player exists, it holds 27 stacks in
     * slot order, including empty ones.
     */
    private List<class_1799> stacks = new ArrayList<>();
    private final Blur blur = new Blur();

    private float posX = 390f;
    private float posY = 10f;
    private float width = 123f;
    private float height = 60f;
    /**
     * Same drag state as the GPS panel: the offsets keep the grab point under the cursor, and
     * wasPressed lets a press count only on its first frame.
     */
    private boolean dragging = false;
    private float dragOffsetX = 0;
    private float dragOffsetY = 0;
    private boolean wasPressed = false;

    private static final class_2960 INVENTORY_ICON = class_2960.method_60655("adaptivevisuals", "textures/ui/interface/inventory.png");

    private static final int TITLE_ICON_SIZE = 8;
    private static final int TEXTURE_SIZE = 64;
    private static final float sidePadding = 5f;

    @Override
    public void render(EventRender2D eventRender2D) {
        // Rendering needs both the player and the world, since the stacks come from the player's
        // inventory.
        if (mc.field_1724 == null || mc.field_1687 == null) return;

        blur.setup();
        // Refreshed before layout so the grid always reflects this frame's inventory.
        updateInventory();

        boolean chatOpen = mc.field_1755 instanceof class_408;
        if (chatOpen) {
            // Dragging is handled only while a class_408 screen is open.
            handleDragging();
        }

        float padding = 3.5f;
        float headerHeight = 13.5f;
        float cornerRadius = 4f;
        float itemScale = 0.75f;
        float itemSpacing = 13f;

        Color bgColor = TempColor.getModuleBackground().alpha(1f).getColor();
        Color outlineColor = TempColor.getClientColor().alpha(0.28f).getColor();

        // Unlike the GPS panel, one box covers the whole fixed-size panel.
        blur.render(ShapeProperties.create(eventRender2D.getDrawContext().method_51448(),
                        posX, posY,
                        width, height)
                .round(cornerRadius).softness(1.5f).thickness(2.5f)
                .outlineColor(outlineColor.getRGB()).color(bgColor.getRGB()).build());

        String title = "Inventory";
        float titleWidth = Fonts.DEFAULT.get(14).getStringWidth(title);
        float titleContentWidth = TITLE_ICON_SIZE + 3 + titleWidth;
        float titleIconX = posX + sidePadding;
        float titleIconY = posY + (headerHeight - TITLE_ICON_SIZE) / 2f;

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        eventRender2D.getDrawContext().method_51448().method_22903();
        eventRender2D.getDrawContext().method_51448().method_46416(titleIconX, titleIconY, 0);
        // Scales the 64 px icon texture to 8 px, a factor of 0.125.
        float scale = (float) TITLE_ICON_SIZE / TEXTURE_SIZE;
        eventRender2D.getDrawContext().method_51448().method_22905(scale, scale, 1.0f);
        int iconColor = 0xFFFFFFFF;
        eventRender2D.getDrawContext().method_25291(
                class_1921::method_62277,
                INVENTORY_ICON,
                0, 0,
                0, 0,
                TEXTURE_SIZE, TEXTURE_SIZE,
                TEXTURE_SIZE, TEXTURE_SIZE,
                iconColor
        );
        eventRender2D.getDrawContext().method_51448().method_22909();
        RenderSystem.disableBlend();
        Fonts.DEFAULT.get(14).drawGradientString(eventRender2D.getDrawContext().method_51448(), title,
                titleIconX + TITLE_ICON_SIZE + 3, titleIconY + 2,
                TempColor.getClientColor().getRGB(), TempColor.getTextPrimary().getRGB());

        // The layout cursor starts 4 px in and 15 px down, just below the 13.5 px header.
        int offsetY = 15;
        int offsetX = 4;

        List<RenderData> renderDataList = new ArrayList<>();

        // Empty stacks are not drawn but still advance the cursor, so each item keeps its slot's
        // grid position.
        for (class_1799 stack : stacks) {
            float itemX = posX + offsetX;
            float itemY = posY + offsetY;

            if (!stack.method_7960()) {
                renderDataList.add(new RenderData(stack, itemX, itemY));
            }

            offsetX += itemSpacing;
            // Wraps once the cursor passes width - 13 = 110. Offsets run 4, 17, up to 108, then
            // 121 exceeds 110, so each row holds 9 cells and 27 slots fill 3 rows.
            if (offsetX > width - itemSpacing) {
                offsetY += itemSpacing;
                offsetX = 4;
            }
        }

        // Depth testing is off for all three passes and turned back on at the end.
        RenderSystem.disableDepthTest();
        for (RenderData data : renderDataList) {
            eventRender2D.getDrawContext().method_51448().method_22903();
            eventRender2D.getDrawContext().method_51448().method_46416(data.x, data.y, 0);
            // At 0.75 scale a 16 px item takes 12 px of its 13 px cell.
            eventRender2D.getDrawContext().method_51448().method_22905(itemScale, itemScale, 1.0f);
            eventRender2D.getDrawContext().method_51427(data.stack, 0, 0);
            eventRender2D.getDrawContext().method_51448().method_22909();
        }

        // Bars are drawn in a separate pass, after every icon.
        for (RenderData data : renderDataList) {
            if (data.stack.method_7986()) {
                int durability = data.stack.method_7936() - data.stack.method_7919();
                int maxDurability = data.stack.method_7936();
                // Fraction of durability left, computed as max minus damage over max. For example,
                // 250 max with 50 damage gives 0.8.
                float durabilityPercent = (float) durability / maxDurability;

                // The bar is 13 * 0.75 = 9.75, truncated to 9 px wide and 2 px tall. It starts 1.5
                // px right of and 9.75 px below the item's corner, with the pixel coordinates
                // truncated to ints.
                int barWidth = (int) (13 * itemScale);
                int barHeight = 2;
                int barX = (int) (data.x + 2 * itemScale);
                int barY = (int) (data.y + 13 * itemScale);

                int barColor = getDurabilityColor(durabilityPercent);
                // Fill length follows the fraction, so 0.8 of 9 truncates to 7 px.
                int barLength = (int) (barWidth * durabilityPercent);

                eventRender2D.getDrawContext().method_51448().method_22903();
                // The black track is drawn first at the full bar width, then the coloured fill
                // over it, both at z 400.
                eventRender2D.getDrawContext().method_51448().method_46416(0, 0, 400f);
                eventRender2D.getDrawContext().method_25294(barX, barY, barX + barWidth, barY + barHeight, 0xFF000000);
                eventRender2D.getDrawContext().method_25294(barX, barY, barX + barLength, barY + barHeight, barColor);
                eventRender2D.getDrawContext().method_51448().method_22909();
            }
        }

        for (RenderData data : renderDataList) {
            // Counts appear only for stacks of two or more.
            if (data.stack.method_7947() > 1) {
                String countText = String.valueOf(data.stack.method_7947());
                float textScale = 0.6f;
                // The text's right edge is placed 9 px (12 * 0.75) from the item's left edge,
                // using the font width times 0.6, and its top 6.75 px down.
                float textX = data.x + 12 * itemScale - mc.field_1772.method_1727(countText) * textScale;
                float textY = data.y + 9 * itemScale;

                eventRender2D.getDrawContext().method_51448().method_22903();
                eventRender2D.getDrawContext().method_51448().method_46416(textX, textY, 400f);
                eventRender2D.getDrawContext().method_51448().method_22905(textScale, textScale, 1.0f);
                eventRender2D.getDrawContext().method_51433(mc.field_1772, countText, 0, 0, 0xFFFFFFFF, true);
                eventRender2D.getDrawContext().method_51448().method_22909();
            }
        }
        RenderSystem.enableDepthTest();
    }

    /**
     * Above 0.66 is green, above 0.33 is yellow, and anything else is red, so exactly 0.66 shows
     * yellow.
     */
    private int getDurabilityColor(float percent) {
        if (percent > 0.66f) return 0xFF00FF00;
        if (percent > 0.33f) return 0xFFFFFF00;
        return 0xFFFF0000;
    }

    /**
     * Reads inventory indices 9 to 35 (range excludes 36), 27 entries in all. If the player is
     * missing, the previous list is kept.
     */
    private void updateInventory() {
        if (mc.field_1724 != null) {
            stacks = IntStream.range(9, 36)
                    .mapToObj(i -> mc.field_1724.method_31548().method_5438(i))
                    .toList();
        }
    }

    private void handleDragging() {
        if (mc.field_1729 == null || mc.method_22683() == null) return;

        double mouseX = mc.field_1729.method_1603() * mc.method_22683().method_4486() / mc.method_22683().method_4480();
        double mouseY = mc.field_1729.method_1604() * mc.method_22683().method_4502() / mc.method_22683().method_4507();
        boolean isPressed = GLFW.glfwGetMouseButton(mc.method_22683().method_4490(), GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS;

        if (isPressed && !wasPressed && isMouseOver(mouseX, mouseY)) {
            dragging = true;
            dragOffsetX = (float)(mouseX - posX);
            dragOffsetY = (float)(mouseY - posY);
        }

        if (!isPressed && wasPressed) {
            dragging = false;
        }

        if (dragging && isPressed) {
            posX = (float)(mouseX - dragOffsetX);
            posY = (float)(mouseY - dragOffsetY);
        }

        wasPressed = isPressed;
    }

    /**
     * The whole panel area acts as the drag handle, unlike GPSUI, where only the header strip
     * does.
     */
    private boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= posX && mouseX <= posX + width &&
                mouseY >= posY && mouseY <= posY + height;
    }

    /**
     * Pairs each non-empty stack with its screen position, so the three drawing passes share one
     * layout.
     */
    private static class RenderData {
        class_1799 stack;
        float x, y;

        RenderData(class_1799 stack, float x, float y) {
            this.stack = stack;
            this.x = x;
            this.y = y;
        }
    }
}
