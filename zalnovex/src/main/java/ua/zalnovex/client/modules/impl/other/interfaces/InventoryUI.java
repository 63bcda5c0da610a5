/*
 * Draws a draggable panel showing the player's inventory stacks at indices 9 to 35 as a grid of
 * reduced item icons, with durability bars and stack counts. Each render call refreshes stacks
 * through updateInventory, handles dragging in the chatOpen case (current screen is a class_408),
 * draws the background and an icon-and-title header, then lays out non-empty stacks as RenderData
 * entries. Those entries are drawn in three passes, icons, then bars, then counts, so every
 * overlay sits above every icon. Drag state persists between frames so a press is acted on only in
 * the frame it starts.
 */
package ua.zalnovex.client.modules.impl.other.interfaces;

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
import ua.zalnovex.api.render.rect.impl.UIBackground;
import ua.zalnovex.client.modules.impl.other.interfaces.api.UIElement;

public class InventoryUI implements UIElement, QuickImports {

    /**
     * Replaced on every render by updateInventory while a player exists, so a list set from
     * outside is shown for at most one frame; the replacement comes from Stream.toList and cannot
     * be modified.
     */
    @Getter
    @Setter
    private List<class_1799> stacks = new ArrayList<>();
    
    @Getter
    private final UIBackground uiBackground = new UIBackground();
    
    private static final class_2960 INVENTORY_ICON = class_2960.method_60655("adaptivevisuals", "textures/ui/interface/inventory.png");
    
    private static final int TITLE_ICON_SIZE = 8;
    /**
     * The icon is drawn at 64 units and scaled by 8 / 64 = 0.125.
     */
    private static final int TEXTURE_SIZE = 64;
    private static final float sidePadding = 5f;
    
    // Позиция и размеры UI
    @Getter
    @Setter
    private float posX = 390f, posY = 10f;
    /**
     * Fixed sizes: 123 wide gives nine 13-unit cells per row, and 27 stacks fill three rows ending
     * near y + 51, inside the 60-unit height.
     */
    @Getter
    @Setter
    private float width = 123f, height = 60f;
    
    // Перетаскивание
    @Getter
    @Setter
    private boolean dragging = false;
    @Getter
    @Setter
    private float dragOffsetX = 0f, dragOffsetY = 0f;
    /**
     * Left-button state from the previous handleDragging call, used to detect the frame a press
     * starts or ends.
     */
    @Getter
    @Setter
    private boolean wasPressed = false;

    @Override
    public void render(EventRender2D eventRender2D) {
        // Nothing is drawn until a player and world exist.
        if (mc.field_1724 == null || mc.field_1687 == null) return;

        // Инициализация фона
        uiBackground.setup();

        // Обновляем инвентарь
        updateInventory();

        // Проверяем, открыт ли чат для перетаскивания
        boolean chatOpen = mc.field_1755 instanceof class_408;
        
        // Обработка перетаскивания только когда чат открыт
        if (chatOpen) {
            // Dragging runs before any drawing so the new position is used this frame.
            handleDragging();
        }
        
        // Отступы и размеры (как в GPS)
        float padding = 3.5f;
        float headerHeight = 13.5f; // Высота шапки с заголовком
        float cornerRadius = 4f;

        // Цвета
        Color bgColor = TempColor.getModuleBackground().alpha(1.0f).getColor();
        // The single background covers the whole panel, header and grid together, unlike a
        // separate header box.
        Color outlineColor = TempColor.getClientColor().alpha(0.28f).getColor();

        // Рисуем основной фон
        uiBackground.render(ShapeProperties.create(eventRender2D.getDrawContext().method_51448(), posX, posY, width, height)
                .round(cornerRadius)
                .softness(1.5f)
                .thickness(2.5f)
                .outlineColor(outlineColor.getRGB())
                .color(bgColor.getRGB())
                .build());

        // Заголовок "Inventory"
        String title = "Inventory";
        float titleWidth = Fonts.DEFAULT.get(14).getStringWidth(title);
        float titleContentWidth = TITLE_ICON_SIZE + 3 + titleWidth; // 8 (текстура) + 3 (padding) + текст
        float titleIconX = posX + sidePadding; // Отступ от левого края
        // Centres the 8-unit icon in the 13.5 header: (13.5 - 8) / 2 = 2.75 below posY.
        float titleIconY = posY + (headerHeight - TITLE_ICON_SIZE) / 2f;
        
        // Рендерим текстуру inventory
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Push the matrix so the translate and scale affect only the icon; it is popped right
        // after the draw.
        eventRender2D.getDrawContext().method_51448().method_22903();
        eventRender2D.getDrawContext().method_51448().method_46416(titleIconX, titleIconY, 0);
        float scale = (float)TITLE_ICON_SIZE / TEXTURE_SIZE;
        eventRender2D.getDrawContext().method_51448().method_22905(scale, scale, 1.0f);
        int iconColor = 0xFFFFFFFF; // Белый цвет
        // Рендерим текстуру полностью (0,0,TEXTURE_SIZE,TEXTURE_SIZE) клиентским цветом
        eventRender2D.getDrawContext().method_25291(class_1921::method_62277, 
            INVENTORY_ICON, 0, 0, 0, 0, TEXTURE_SIZE, TEXTURE_SIZE, 
            TEXTURE_SIZE, TEXTURE_SIZE, TempColor.getClientColor().getRGB());
        // Pops the icon's translate and scale so the header text below is drawn in normal panel
        // coordinates.
        eventRender2D.getDrawContext().method_51448().method_22909();
        RenderSystem.disableBlend();
        
        // Текст заголовка
        Fonts.DEFAULT.get(14).drawString(eventRender2D.getDrawContext().method_51448(),
            title,
            titleIconX + TITLE_ICON_SIZE + 3, titleIconY + 2, TempColor.getTextPrimary().getRGB());

        // Рендерим предметы инвентаря - сначала собираем данные
        int offsetY = 15; // Отступ под заголовком
        // Grid cursor, 4 units from the left and 15 below the top, so items start under the
        // header.
        int offsetX = 4;
        
        // Собираем данные для рендеринга
        List<RenderData> renderDataList = new ArrayList<>();
        // Empty stacks are not added but still advance the cursor, so each stack keeps its own
        // grid cell and the layout does not shift as slots empty.
        for (class_1799 stack : stacks) {
            float itemX = posX + offsetX;
            float itemY = posY + offsetY;
            
            // Пропускаем пустые слоты
            if (!stack.method_7960()) {
                renderDataList.add(new RenderData(stack, itemX, itemY));
            }
            
            offsetX += 13;
            // Wraps once the cursor passes 110: cells sit at offsets 4, 17, ..., 108, and the next
            // step to 121 starts a new row 13 lower.
            if (offsetX > width - 13) {
                offsetY += 13;
                offsetX = 4;
            }
        }
        
        // Сначала рендерим все предметы без durability bar
        RenderSystem.disableDepthTest();
        // Depth testing is off for all three passes and turned back on at the end, so drawing
        // order alone decides what is on top.
        for (RenderData data : renderDataList) {
            eventRender2D.getDrawContext().method_51448().method_22903();
            eventRender2D.getDrawContext().method_51448().method_46416(data.x, data.y, 0);
            // Масштаб предмета 0.75
            float itemScale = 0.75f;
            // Shrinks each item to three quarters around its cell's top-left corner so it fits the
            // 13-unit spacing.
            eventRender2D.getDrawContext().method_51448().method_22905(itemScale, itemScale, 1.0f);
            
            // Рендерим предмет
            eventRender2D.getDrawContext().method_51427(data.stack, 0, 0);
            
            eventRender2D.getDrawContext().method_51448().method_22909();
        }
        
        // Теперь рендерим durability bars поверх всех предметов
        for (RenderData data : renderDataList) {
            // Рендерим durability bar если предмет может сломаться
            if (data.stack.method_7986()) {
                // Remaining durability is the maximum minus the damage, e.g. 100 and 40 give 60, a
                // fraction of 0.6, drawn yellow.
                int durability = data.stack.method_7936() - data.stack.method_7919();
                int maxDurability = data.stack.method_7936();
                float durabilityPercent = (float) durability / maxDurability;
                
                // Bar geometry in panel units: width (int) 9.75 = 9, placed about 1.5 right of and
                // 9.75 below the item's corner, with fractions truncated.
                int barWidth = (int) (13 * 0.75f); // Учитываем масштаб 0.75f
                int barHeight = 2;
                int barX = (int) (data.x + 2 * 0.75f); // Учитываем масштаб
                int barY = (int) (data.y + 13 * 0.75f); // Учитываем масштаб
                
                // Цвет durability bar
                int barColor = getDurabilityColor(durabilityPercent);
                
                // Длина заполнения durability bar
                int barLength = (int) (barWidth * durabilityPercent);
                
                eventRender2D.getDrawContext().method_51448().method_22903();
                // Translates 400 units along Z before drawing the bar rectangles; the pop after
                // them undoes it.
                eventRender2D.getDrawContext().method_51448().method_46416(0, 0, 400); // Поднимаем еще выше
                
                // Рисуем полный фон (черный)
                eventRender2D.getDrawContext().method_25294(barX, barY, barX + barWidth, barY + barHeight, 0xFF000000);
                
                // Рисуем заполнение (зеленый/желтый/красный)
                eventRender2D.getDrawContext().method_25294(barX, barY, barX + barLength, barY + barHeight, barColor);
                
                eventRender2D.getDrawContext().method_51448().method_22909();
            }
        }
        
        // Затем рендерим количество предметов поверх всех предметов
        for (RenderData data : renderDataList) {
            // Рендерим количество предметов если больше 1
            if (data.stack.method_7947() > 1) {
                // Counts are shown only for stacks of two or more.
                String countText = String.valueOf(data.stack.method_7947());
                float textScale = 0.6f; // Уменьшаем текст до 60%
                // Right-aligns the count at 9 units into the cell using the text's width scaled by
                // 0.6, e.g. a 12-unit-wide "64" starts at 9 - 7.2 = 1.8.
                float textX = data.x + 12 * 0.75f - mc.field_1772.method_1727(countText) * textScale; // Учитываем масштаб
                float textY = data.y + 9 * 0.75f; // Учитываем масштаб
                
                eventRender2D.getDrawContext().method_51448().method_22903();
                // Translate before scaling so the 0.6 scale shrinks the text around its own origin
                // rather than around the screen origin.
                eventRender2D.getDrawContext().method_51448().method_46416(textX, textY, 400); // Поднимаем еще выше
                eventRender2D.getDrawContext().method_51448().method_22905(textScale, textScale, 1.0f);
                eventRender2D.getDrawContext().method_51433(mc.field_1772, countText, 0, 0, 0xFFFFFFFF, true); // Белый цвет с тенью
                eventRender2D.getDrawContext().method_51448().method_22909();
            }
        }
        
        // Turns depth testing back on after the three passes, undoing the earlier disable.
        RenderSystem.enableDepthTest();
    }
    
    /**
     * Above 0.66 is green, above 0.33 yellow, anything else red; exactly 0.66 is yellow and
     * exactly 0.33 is red.
     */
    private int getDurabilityColor(float durabilityPercent) {
        if (durabilityPercent > 0.66f) {
            return 0xFF00FF00; // Зеленый
        } else if (durabilityPercent > 0.33f) {
            return 0xFFFFFF00; // Желтый
        } else {
            return 0xFFFF0000; // Красный
        }
    }

    /**
     * IntStream.range excludes its end, so indices 9 through 35 are read, 27 stacks in order.
     */
    private void updateInventory() {
        if (mc.field_1724 != null) {
            // Обновляем stacks из основного инвентаря игрока (слоты 9-35)
            stacks = IntStream.range(9, 36).mapToObj(i -> mc.field_1724.method_31548().method_5438(i)).toList();
        }
    }

    /**
     * Moves the panel while the left button is held after a press that started over it; cursor
     * pixels are scaled to GUI units by the window size ratio, and wasPressed is updated last so
     * the next call can detect edges.
     */
    private void handleDragging() {
        if (mc.field_1729 == null || mc.method_22683() == null) return;
        
        // Получаем координаты мыши в масштабе GUI
        double mouseX = mc.field_1729.method_1603() * mc.method_22683().method_4486() / mc.method_22683().method_4480();
        double mouseY = mc.field_1729.method_1604() * mc.method_22683().method_4502() / mc.method_22683().method_4507();
        
        // Проверяем нажатие левой кнопки мыши
        boolean isPressed = GLFW.glfwGetMouseButton(mc.method_22683().method_4490(), GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS;
        
        // Начало перетаскивания
        if (isPressed && !wasPressed && isMouseOver(mouseX, mouseY)) {
            dragging = true;
            dragOffsetX = (float) (mouseX - posX);
            dragOffsetY = (float) (mouseY - posY);
        }
        
        // Конец перетаскивания
        if (!isPressed && wasPressed) {
            dragging = false;
        }
        
        // Обновляем позицию
        if (dragging && isPressed) {
            posX = (float) (mouseX - dragOffsetX);
            posY = (float) (mouseY - dragOffsetY);
        }
        
        wasPressed = isPressed;
    }

    private boolean isMouseOver(double mouseX, double mouseY) {
        // Unlike a header-only grab strip, the whole panel, by its current width and height,
        // starts a drag.
        return mouseX >= posX && mouseX <= posX + width && 
               mouseY >= posY && mouseY <= posY + height;
    }
    
    // Внутренний класс для хранения данных рендеринга
    private static class RenderData {
        /**
         * Pairs a stack with its top-left panel position so the three drawing passes share one
         * layout without recomputing the grid.
         */
        class_1799 stack;
        float x, y;
        
        RenderData(class_1799 stack, float x, float y) {
            this.stack = stack;
            this.x = x;
            this.y = y;
        }
    }
}
