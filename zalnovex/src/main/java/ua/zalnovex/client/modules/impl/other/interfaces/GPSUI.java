/*
 * Draws a draggable on-screen panel that shows a target block position and the horizontal distance
 * to it, plus an arrow that circles the screen centre and points toward the target relative to
 * where the player faces. render runs once per 2D frame: while the current screen is a class_408
 * (the chatOpen case) it lets handleDragging move the panel, then it sizes the panel, draws a
 * header with icon and title, and, when a target is set, a coordinate row and the arrow from
 * renderArrows. The drag fields persist between frames so that a press is acted on only in the
 * frame it begins. With no target the header is still drawn in the chatOpen case, so the panel can
 * be positioned before a target exists.
 */
package ua.zalnovex.client.modules.impl.other.interfaces;

import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.Color;

import lombok.Getter;
import lombok.Setter;

import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_408;
import net.minecraft.class_7833;

import org.lwjgl.glfw.GLFW;

import ua.zalnovex.api.TempColor;
import ua.zalnovex.api.events.impl.render.EventRender2D;
import ua.zalnovex.api.interfaces.QuickImports;
import ua.zalnovex.api.render.font.Fonts;
import ua.zalnovex.api.render.rect.ShapeProperties;
import ua.zalnovex.api.render.rect.impl.UIBackground;
import ua.zalnovex.api.util.color.ColorUtility;
import ua.zalnovex.api.util.render.RenderUtility;
import ua.zalnovex.client.modules.impl.other.interfaces.api.UIElement;

public class GPSUI implements UIElement, QuickImports {

    /**
     * Null means no target: render then draws only the header, and only in the chatOpen case, and
     * skips the coordinate row and the arrow; setTarget and clearTarget write this same field.
     */
    @Getter
    @Setter
    private class_2338 targetPos = null;
    
    @Getter
    private final UIBackground uiBackground = new UIBackground();
    
    private static final class_2960 ARROW_TEXTURE = 
        class_2960.method_60655("adaptivevisuals", "textures/gps/arrows.png");
    
    private static final class_2960 GPS_ICON = class_2960.method_60655("adaptivevisuals", "textures/ui/interface/gps.png");
    
    /**
     * Distance in GUI units from the screen centre to the arrow's centre; ARROW_SIZE is the side
     * of the square the arrow image fills.
     */
    private static final float ARROW_RADIUS = 25.0f;
    private static final float ARROW_SIZE = 20.0f;
    private static final int TITLE_ICON_SIZE = 8; // Размер иконки заголовка на экране
    /**
     * The icon is drawn as a 64-unit square and then scaled by TITLE_ICON_SIZE / TEXTURE_SIZE = 8
     * / 64 = 0.125, so it ends up 8 units wide.
     */
    private static final int TEXTURE_SIZE = 64; // Размер исходной текстуры
    private static final float sidePadding = 5f;
    
    // Позиция и размеры UI
    @Getter
    @Setter
    private float posX = 300f, posY = 100f;
    /**
     * Both are overwritten on every render call (width reset to 100, then possibly widened), so
     * values set from outside last only until the next frame.
     */
    @Getter
    @Setter
    private float width = 100f, height = 23f; // Компактные размеры
    
    // Перетаскивание
    @Getter
    @Setter
    private boolean dragging = false;
    @Getter
    @Setter
    private float dragOffsetX = 0f, dragOffsetY = 0f;
    /**
     * Left-button state seen by the previous handleDragging call, used to detect the frame a press
     * starts or ends; it only changes while the chatOpen case holds.
     */
    @Getter
    @Setter
    private boolean wasPressed = false;

    public void setTarget(class_2338 pos) {
        this.targetPos = pos;
    }

    public void clearTarget() {
        this.targetPos = null;
    }

    public boolean hasTarget() {
        return targetPos != null;
    }

    @Override
    public void render(EventRender2D eventRender2D) {
        // Nothing is drawn before a player and world exist, because the distance and arrow math
        // read the player's position.
        if (mc.field_1724 == null || mc.field_1687 == null) return;

        // Инициализация фона
        uiBackground.setup();

        // Проверяем, открыт ли чат для перетаскивания
        boolean chatOpen = mc.field_1755 instanceof class_408;
        
        // Если чат не открыт и нет цели - ничего не рендерим
        if (targetPos == null && !chatOpen) return;
        
        // Обработка перетаскивания только когда чат открыт
        if (chatOpen) {
            // Dragging runs before layout, so a moved posX/posY is used by everything drawn in
            // this same frame.
            handleDragging();
        }
        
        // Отступы и размеры
        float padding = 3.5f;
        // The same 13.5 is hard-coded in isMouseOver as the grab strip, so both must change
        // together.
        float headerHeight = 13.5f; // Высота шапки с заголовком
        float lineHeight = 10f;
        float moduleSpacing = 1f;
        float cornerRadius = 4f;

        // Цвета
        Color bgColor = TempColor.getModuleBackground().alpha(1.0f).getColor();
        Color outlineColor = TempColor.getClientColor().alpha(0.28f).getColor();

        // Рисуем фон шапки
        float totalHeight = headerHeight;
        if (targetPos != null) {
            // With a target the panel is 13.5 + 1 + 10 = 24.5 tall; without one it stays 13.5.
            totalHeight += moduleSpacing + lineHeight; // Только координаты
        }
        
        // Обновляем размеры
        this.width = 100f;
        this.height = totalHeight;
        
        // Only the header strip gets this background; the coordinate row is drawn as a separate
        // rounded box below it with the same style.
        uiBackground.render(ShapeProperties.create(eventRender2D.getDrawContext().method_51448(), posX, posY, width, headerHeight)
                .round(cornerRadius)
                .softness(1.5f)
                .thickness(2.5f)
                .outlineColor(outlineColor.getRGB())
                .color(bgColor.getRGB())
                .build());

        // Заголовок "GPS"
        String title = "GPS";
        float titleWidth = Fonts.DEFAULT.get(14).getStringWidth(title);
        float titleContentWidth = TITLE_ICON_SIZE + 3 + titleWidth; // 8 (текстура) + 3 (padding) + текст
        float titleIconX = posX + sidePadding; // Отступ от левого края
        // Centres the 8-unit icon in the header: (13.5 - 8) / 2 = 2.75 below posY.
        float titleIconY = posY + (headerHeight - TITLE_ICON_SIZE) / 2f;
        
        // Рендерим текстуру GPS
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Push the matrix so the translate and scale apply only to the icon; the matching pop
        // follows the draw.
        eventRender2D.getDrawContext().method_51448().method_22903();
        eventRender2D.getDrawContext().method_51448().method_46416(titleIconX, titleIconY, 0);
        float scale = (float)TITLE_ICON_SIZE / TEXTURE_SIZE;
        eventRender2D.getDrawContext().method_51448().method_22905(scale, scale, 1.0f);
        // Рендерим текстуру полностью (0,0,TEXTURE_SIZE,TEXTURE_SIZE)
        eventRender2D.getDrawContext().method_25291(class_1921::method_62277, 
            GPS_ICON, 0, 0, 0, 0, TEXTURE_SIZE, TEXTURE_SIZE, 
            TEXTURE_SIZE, TEXTURE_SIZE, TempColor.getClientColor().getRGB());
        eventRender2D.getDrawContext().method_51448().method_22909();
        RenderSystem.disableBlend();
        
        // Текст заголовка
        Fonts.DEFAULT.get(14).drawString(eventRender2D.getDrawContext().method_51448(),
            title,
            titleIconX + TITLE_ICON_SIZE + 3, titleIconY + 2, TempColor.getTextPrimary().getRGB());

        // Информация о цели
        if (targetPos != null) {
            // The row starts one unit below the header, leaving a visible gap between the two
            // boxes.
            float currentY = posY + headerHeight + moduleSpacing;
            
            // Считаем расстояние
            double distance = Math.sqrt(Math.pow(targetPos.method_10263() - mc.field_1724.method_23317(), 2) + 
                                      Math.pow(targetPos.method_10260() - mc.field_1724.method_23321(), 2));
            
            // Координаты
            String coordsPart = String.format("X%d Y%d Z%d", targetPos.method_10263(), targetPos.method_10264(), targetPos.method_10260());
            
            // Разделитель " | " и расстояние
            String separator = " | ";
            // %.0f rounds to a whole number, so 49.6 is printed as 50.
            String distancePart = String.format("%.0fм", distance);
            
            // Общий текст для расчета ширины
            String fullText = coordsPart + separator + distancePart;
            // If the full row is wider than 100 minus padding, width grows to fit it (e.g. 120
            // becomes 127); the header was already drawn at the old width this frame.
            float fullWidth = Fonts.DEFAULT.get(13).getStringWidth(fullText);
            
            // Обновляем ширину если нужно
            width = Math.max(width, fullWidth + padding * 2);
            
            // Рисуем фон для информации
            uiBackground.render(ShapeProperties.create(eventRender2D.getDrawContext().method_51448(), posX, currentY, width, lineHeight)
                    .round(cornerRadius)
                    .softness(1.5f)
                    .thickness(2.5f)
                    .outlineColor(outlineColor.getRGB())
                    .color(bgColor.getRGB())
                    .build());

            // Текст с цветами (координаты основным цветом, расстояние вторичным)
            float textY = currentY + 3.5f;
            
            // Рисуем координаты
            Fonts.DEFAULT.get(13).drawString(eventRender2D.getDrawContext().method_51448(),
                coordsPart, posX + padding, textY, TempColor.getTextPrimary().getRGB());
            
            // Рисуем разделитель и расстояние справа (вычисляем ширину разделителя + расстояния)
            float distanceWidth = Fonts.DEFAULT.get(13).getStringWidth(separator + distancePart);
            // Right-aligns separator and distance against the row's right edge: x = posX + width -
            // distanceWidth - padding, while the coordinates stay left-aligned.
            Fonts.DEFAULT.get(13).drawString(eventRender2D.getDrawContext().method_51448(),
                separator + distancePart, posX + width - distanceWidth - padding, textY, TempColor.getTextSecondary().getRGB());
            
            // Рендерим стрелку направления к цели вокруг центра экрана
            renderArrows(eventRender2D.getDrawContext());
        }
    }

    /**
     * Moves the panel while the left button is held after a press that began over the header;
     * called only in the chatOpen case.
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
            // Storing the grab offset keeps the clicked point fixed under the cursor instead of
            // snapping the panel's corner to it.
            dragging = true;
            dragOffsetX = (float) (mouseX - posX);
            dragOffsetY = (float) (mouseY - posY);
        }
        
        // Конец перетаскивания
        if (!isPressed && wasPressed) {
            // Releasing the button anywhere ends the drag, even if the cursor has left the panel.
            dragging = false;
        }
        
        // Обновляем позицию
        if (dragging && isPressed) {
            posX = (float) (mouseX - dragOffsetX);
            posY = (float) (mouseY - dragOffsetY);
        }
        
        // Must run last so the next call compares its button state with this one; otherwise every
        // held frame would look like a new press.
        wasPressed = isPressed;
    }

    // Перетаскивание только за шапку
    private boolean isMouseOver(double mouseX, double mouseY) {
        // Only the 13.5-unit header strip starts a drag, across the current width.
        return mouseX >= posX && mouseX <= posX + width && 
               mouseY >= posY && mouseY <= posY + 13.5f;
    }

    /**
     * Places and rotates the arrow on a circle of radius ARROW_RADIUS around the screen centre,
     * using the angle between the player's yaw and the direction to the target.
     */
    private void renderArrows(class_332 context) {
        if (targetPos == null || mc.field_1724 == null) return;

        // Центр экрана
        float centerX = mc.method_22683().method_4486() / 2f;
        float centerY = mc.method_22683().method_4502() / 2f;

        // Направление к цели
        double playerX = mc.field_1724.method_23317();
        double playerZ = mc.field_1724.method_23321();
        // Adding 0.5 aims at the block's centre rather than its corner.
        double targetX = targetPos.method_10263() + 0.5;
        double targetZ = targetPos.method_10260() + 0.5;
        
        // Вычисляем угол без учета вертикального поворота
        double deltaX = targetX - playerX;
        double deltaZ = targetZ - playerZ;
        // atan2 gives 0 along +X and 90 along +Z; subtracting 90 maps +Z to 0 and +X to -90, the
        // values compared with the player's yaw.
        double targetYaw = Math.toDegrees(Math.atan2(deltaZ, deltaX)) - 90;
        // The difference is then wrapped into -180..180 by whole turns, e.g. 350 becomes -10, so
        // the arrow takes the short way round even if the yaw has gone past a full turn.
        double playerYaw = mc.field_1724.method_36454();
        
        // Вычисляем разность углов для круглой стрелки
        double yawDiff = targetYaw - playerYaw;
        while (yawDiff > 180) yawDiff -= 360;
        while (yawDiff < -180) yawDiff += 360;
        
        // Позиция стрелки по кругу
        double angleRad = Math.toRadians(yawDiff);
        // Sine drives X and minus cosine drives Y because screen Y grows downward: a difference of
        // 0 puts the arrow 25 units above centre, 90 puts it 25 units to the right.
        float arrowX = centerX + (float) (Math.sin(angleRad) * ARROW_RADIUS);
        float arrowY = centerY - (float) (Math.cos(angleRad) * ARROW_RADIUS);
        
        // Угол поворота стрелки
        float rotation = (float) yawDiff;
        
        // Применяем прозрачность к клиентскому цвету
        int baseColor = TempColor.getClientColor().getRGB();
        int red = ColorUtility.red(baseColor);
        int green = ColorUtility.green(baseColor);
        int blue = ColorUtility.blue(baseColor);
        // Client colour with alpha 200 out of 255, so the arrow is slightly see-through.
        int arrowColor = ColorUtility.getColor(red, green, blue, 200);
        
        // Рисуем стрелку
        context.method_51448().method_22903();
        context.method_51448().method_46416(arrowX, arrowY, 0);
        context.method_51448().method_22907(class_7833.field_40718.rotationDegrees(rotation));
        // Order matters: move to the arrow point, rotate there, then shift by half the size so the
        // 20x20 image is centred on the rotation point instead of swinging by its corner.
        context.method_51448().method_46416(-ARROW_SIZE/2, -ARROW_SIZE/2, 0);
        
        // Используем drawImageWithGradient с одинаковыми цветами
        RenderUtility.drawImageWithGradient(context.method_51448(), ARROW_TEXTURE, 
            0, 0, 
            ARROW_SIZE, ARROW_SIZE, 
            arrowColor, arrowColor, arrowColor, arrowColor);
        
        // Pops the matrix pushed for the arrow so the translate and rotation do not leak into
        // later drawing.
        context.method_51448().method_22909();
    }
}
