/*
 * Draws a draggable HUD panel that lists the player's items on cooldown, each with its icon, name
 * and an estimated time left. render drives everything: more than 50 ms after the last refresh it
 * rebuilds cachedCooldowns through getActiveCooldowns. That method scans the inventory and offhand
 * and keeps a CooldownTracker per item key, guessing the remaining ticks from how fast the
 * progress value falls. render then sizes the panel to its widest row, draws the background, title
 * and rows, and calls handleDragging while the current screen is a class_408. Position, drag state
 * and the tracker map persist on the instance between frames.
 */
package ua.zalnovex.client.modules.impl.other.interfaces;

import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.Getter;
import lombok.Setter;

import net.minecraft.class_1796;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_408;

import org.lwjgl.glfw.GLFW;

import ua.zalnovex.api.TempColor;
import ua.zalnovex.api.animation.Animation;
import ua.zalnovex.api.animation.Easing;
import ua.zalnovex.api.events.impl.render.EventRender2D;
import ua.zalnovex.api.interfaces.QuickImports;
import ua.zalnovex.api.render.font.Fonts;
import ua.zalnovex.api.render.rect.ShapeProperties;
import ua.zalnovex.api.render.rect.impl.UIBackground;
import ua.zalnovex.api.util.color.ColorUtility;
import ua.zalnovex.client.modules.impl.other.interfaces.api.UIElement;

public class CooldownUI implements UIElement, QuickImports {

    @Getter
    private final Animation alphaAnimation = new Animation(Easing.EASE_OUT_CUBIC, 300);
    @Getter
    private final UIBackground uiBackground = new UIBackground();

    // Позиция и размеры
    @Getter @Setter
    private float posX = 5,
            posY = 150,
            width = 80,
            height = 15;
    /**
     * True from a left press that starts over the panel until the button is released; while it is
     * true, posX and posY follow the cursor.
     */
    @Getter @Setter
    private boolean dragging = false;
    /**
     * Cursor position minus the panel corner at the moment the drag began, so the panel keeps its
     * grab point instead of snapping its corner to the cursor.
     */
    @Getter @Setter
    private float dragOffsetX = 0;
    @Getter @Setter
    private float dragOffsetY = 0;
    /**
     * Button state seen on the previous handleDragging call, used to detect press and release
     * edges; it only updates while handleDragging runs.
     */
    @Getter @Setter
    private boolean wasPressed = false;

    // Трекеры для оценки оставшегося времени кулдауна
    @Getter
    private final Map<String, CooldownTracker> cooldownTrackers = new HashMap<>();

    // Кеш для вычислений - используем поля класса
    @Getter
    private final List<CooldownEntry> cachedCooldowns = new ArrayList<>();
    /**
     * Time in ms of the last cache rebuild; the starting value of 0 makes the first render rebuild
     * at once.
     */
    @Getter @Setter
    private long lastCooldownUpdate = 0;
    /**
     * Between rebuilds render reuses the cached entries, so the displayed times change in steps
     * rather than every frame.
     */
    private static final long COOLDOWN_UPDATE_INTERVAL = 50; // Обновляем раз в 50мс

    // Static ресурсы и константы
    private static final class_2960 COOLDOWN_ICON = class_2960.method_60655("adaptivevisuals", "textures/ui/interface/cooldown.png");
    /**
     * Drawn size of the title icon; the 64-pixel texture is scaled by 8 / 64 = 0.125 to fit it.
     */
    private static final int TITLE_ICON_SIZE = 8;
    private static final int TEXTURE_SIZE = 64;
    private static final double SIN_CACHE_SIZE = 100f;
    /**
     * One full sine period sampled at 100 points, read by the pulse effect instead of calling
     * Math.sin for every row.
     */
    private static final double[] SIN_CACHE = new double[(int)SIN_CACHE_SIZE];

    // Static блок для инициализации
    static {
        for (int i = 0; i < SIN_CACHE_SIZE; i++) {
            // Entry i holds sin(2πi/100), so entry 25 is 1 and entries 0 and 50 are 0.
            SIN_CACHE[i] = Math.sin((i / SIN_CACHE_SIZE) * Math.PI * 2);
        }
    }

    // Структура для хранения информации о предмете на кулдауне
    private static class CooldownEntry {
        final class_1799 stack;
        /**
         * Estimated ticks left, as computed by getActiveCooldowns; formatTime turns it into text.
         */
        final int remainingTicks;
        final float progress;

        CooldownEntry(class_1799 stack, int remainingTicks, float progress) {
            this.stack = stack;
            this.remainingTicks = remainingTicks;
            this.progress = progress;
        }
    }

    // Структура для отслеживания кулдауна
    private static class CooldownTracker {
        /**
         * Wall-clock ms of the first scan that saw this cooldown, the base for elapsed time.
         */
        long startTime;
        /**
         * Progress seen at the previous scan; a value above it marks a fresh cooldown.
         */
        float lastProgress;

        CooldownTracker(long startTime, float initialProgress) {
            this.startTime = startTime;
            this.lastProgress = initialProgress;
        }
    }

    /**
     * Основной метод рендеринга HUD элемента
     */
    @Override
    public void render(EventRender2D eventRender2D) {
        // Nothing is drawn and the cache is not touched until both of these are non-null.
        if (mc.field_1724 == null || mc.field_1687 == null) return;

        uiBackground.setup();

        long currentTime = System.currentTimeMillis();

        // Обновляем кеш с кулдаунами раз в 50мс
        if (currentTime - lastCooldownUpdate > COOLDOWN_UPDATE_INTERVAL) {
            // The list is cleared and refilled in place because the field is final and exposed
            // through its getter.
            cachedCooldowns.clear();
            cachedCooldowns.addAll(getActiveCooldowns());
            lastCooldownUpdate = currentTime;
        }

        List<CooldownEntry> cooldowns = cachedCooldowns;
        boolean isAnyCooldownActive = !cooldowns.isEmpty();

        // With a class_408 screen open, the panel is shown even with no cooldowns, so it can still
        // be seen and dragged.
        if (mc.field_1755 instanceof class_408) isAnyCooldownActive = true;

        if (isAnyCooldownActive) {
            float finalAlpha = 1;

            // Размеры элементов
            float titleFontSize = 14, itemFontSize = 12;
            float padding = 5, itemPadding = 2, sidePadding = 5;
            float rectHeight = 15, cornerRadius = 6.5f;
            float iconSize = 16, iconPadding = 3;

            // Расчет ширины для заголовка
            String title = "Cooldowns";
            float textWidth = Fonts.DEFAULT.get((int) titleFontSize).getStringWidth(title);
            float titleContentWidth = TITLE_ICON_SIZE + 3 + textWidth;
            // Minimum width from the title row: icon 8, gap 3 and text width, plus 5 on each side.
            float targetWidth = titleContentWidth + sidePadding * 2;

            // Расчет ширины для предметов на кулдауне
            float totalItemHeight = 0;

            for (var entry : cooldowns) {
                String nameText = entry.stack.method_7964().getString();
                float nameWidth = Fonts.DEFAULT.get((int) itemFontSize).getStringWidth(nameText);

                String timeText = formatTime(entry.remainingTicks);
                float timeWidth = Fonts.DEFAULT.get((int) itemFontSize).getStringWidth(timeText);

                // A row is 34 pixels of padding and icon plus the name and time widths; the widest
                // row or the title sets targetWidth, which is floored at 80 below.
                float localWidth = sidePadding + iconSize + iconPadding + nameWidth + padding + timeWidth + sidePadding;
                if (localWidth > targetWidth) {
                    targetWidth = localWidth;
                }

                totalItemHeight += (rectHeight + itemPadding);
            }

            // Общая ширина и высота
            width = Math.max(targetWidth, 80);
            // Title row plus 17 per entry; e.g. two entries give 15 + 34 = 49. With no entries
            // totalItemHeight is already 0, so the panel is just the title row.
            height = rectHeight + (cooldowns.isEmpty() && (mc.field_1755 instanceof class_408) ? 0 : totalItemHeight);

            // Обработка перетаскивания
            if (mc.field_1755 instanceof class_408) handleDragging();

            // Основной фон
            Color bgColor = TempColor.getModuleBackground().getColor();
            // The outline uses the client color at 28 percent alpha.
            Color outlineColor = TempColor.getClientColor().alpha(0.28f * finalAlpha).getColor();

            uiBackground.render(ShapeProperties.create(eventRender2D.getDrawContext().method_51448(), posX, posY, width, height)
                    .round(cornerRadius)
                    .softness(1.5f)
                    .thickness(2.5f)
                    .outlineColor(outlineColor.getRGB())
                    .color(bgColor.getRGB())
                    .build());

            int glowColor = TempColor.getClientColor().getRGB();
            int accentColor = TempColor.getTextPrimary().getRGB();

            float titleIconX = posX + sidePadding;
            // Centres the 8-pixel icon vertically in the 15-pixel title row, 3.5 pixels down.
            float titleIconY = posY + (rectHeight - TITLE_ICON_SIZE) / 2;

            // Рендерим иконку используя текстуру
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();

            eventRender2D.getDrawContext().method_51448().method_22903();
            // The matrix is pushed before it is moved and scaled, so the pop below restores it for
            // the text and rows drawn after.
            eventRender2D.getDrawContext().method_51448().method_46416(titleIconX, titleIconY, 0);

            // Масштабируем до нужного размера
            float scale = (float) TITLE_ICON_SIZE / TEXTURE_SIZE;
            // Scaling by 0.125 makes the 64×64 texture region drawn at 0,0 cover 8×8 on screen.
            eventRender2D.getDrawContext().method_51448().method_22905(scale, scale, 1.0f);

            // Рендерим текстуру
            eventRender2D.getDrawContext().method_25291(class_1921::method_62277,
                    COOLDOWN_ICON,
                    0, 0,
                    0f, 0f, // UV координаты
                    TEXTURE_SIZE, TEXTURE_SIZE, // Размер текстуры
                    TEXTURE_SIZE, TEXTURE_SIZE,
                    TempColor.getClientColor().getRGB());


            eventRender2D.getDrawContext().method_51448().method_22909();

            RenderSystem.disableBlend();

            Fonts.DEFAULT.get((int) titleFontSize).drawString(
                    eventRender2D.getDrawContext().method_51448(), title,
                    (titleIconX + TITLE_ICON_SIZE + 3), titleIconY + 2, TempColor.getTextPrimary().getRGB()
            );

            // Рендеринг предметов на кулдауне
            if (!cooldowns.isEmpty()) {
                // Rows start directly under the title row and move down 17 each.
                float itemY = posY + rectHeight;

                for (var entry : cooldowns) {
                    // Текст названия и времени
                    String nameText = entry.stack.method_7964().getString();
                    String timeText = formatTime(entry.remainingTicks);

                    // Ширина текста времени для выравнивания справа
                    float timeWidth = Fonts.DEFAULT.get((int) itemFontSize).getStringWidth(timeText);

                    // Анимация пульсации при низких кулдаунах
                    float alphaMultiplier = 1.0f;
                    // Only rows with under 60 ticks left, about three seconds, pulse.
                    if (entry.remainingTicks < 60) {
                        long time = System.currentTimeMillis();
                        // The index moves one entry every 200 ms and wraps after 100, so the table
                        // is walked once every 20 seconds; every pulsing row shares the same
                        // phase.
                        int index = (int) ((time / 200.0) % SIN_CACHE_SIZE);
                        // The absolute sine keeps alpha between 0.7 and 1.0; e.g. index 25 gives
                        // 1.0, and index 0 or 50 gives 0.7.
                        alphaMultiplier = (float) (0.7 + Math.abs(SIN_CACHE[index]) * 0.3);
                    }

                    // Рендеринг иконки предмета
                    float iconX = posX + sidePadding;
                    float iconY = itemY + (rectHeight - iconSize) / 2;

                    // Фон для иконки
                    int iconBgColor = ColorUtility.getColor(30, 30, 40, (int)(180 * alphaMultiplier));
                    // A rounded 16×16 dark square behind the item, its alpha of 180 scaled by the
                    // same pulse factor.
                    rectangle.render(ShapeProperties.create(eventRender2D.getDrawContext().method_51448(), iconX, iconY, iconSize, iconSize)
                            .round(3)
                            .color(iconBgColor)
                            .build());

                    // Рендеринг предмета

                    // Включаем блендинг для прозрачности
                    RenderSystem.enableBlend();
                    // The shader color alpha carries the pulse into the item draw.
                    RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, alphaMultiplier);

                    // Рендерим предмет с учетом пульсации
                    eventRender2D.getDrawContext().method_51448().method_22903();
                    eventRender2D.getDrawContext().method_51448().method_46416(iconX, iconY, 0);
                    // With iconSize 16 this scale is 1; changing iconSize resizes the item from
                    // its top-left corner.
                    float itemScale = iconSize / 16.0f;
                    eventRender2D.getDrawContext().method_51448().method_22905(itemScale, itemScale, 1.0f);

                    eventRender2D.getDrawContext().method_51427(entry.stack, 0, 0);

                    eventRender2D.getDrawContext().method_51448().method_22909();

                    // The shader color is reset to opaque white so later draws are not tinted by
                    // the pulse.
                    RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
                    RenderSystem.disableBlend();

                    // Позиция для времени (справа)
                    float timerX = posX + width - sidePadding - timeWidth;
                    // Text sits (15 - 12) / 2 + 2 = 3.5 pixels below the row top. The time is
                    // right-aligned against the width computed earlier in this frame.
                    float textY = itemY + (rectHeight - itemFontSize) / 2 + 2;

                    // Позиция для названия (после иконки)
                    float nameStartX = iconX + iconSize + iconPadding;

                    // Цвет текста с учетом пульсации
                    int textColor = ColorUtility.getColor(255, 255, 255, (int)(255 * alphaMultiplier));

                    // Название слева
                    Fonts.DEFAULT.get((int) itemFontSize).drawString(eventRender2D.getDrawContext().method_51448(), nameText,
                            nameStartX, textY, textColor);

                    // Время справа
                    Fonts.DEFAULT.get((int) itemFontSize).drawString(eventRender2D.getDrawContext().method_51448(), timeText,
                            timerX, textY, textColor);

                    // Must match the 17 pixels per row added to totalItemHeight, or rows would
                    // drift out of the background.
                    itemY += rectHeight + itemPadding;
                }
            }
        }
    }

    /**
     * Получает список предметов на кулдауне
     */
    private List<CooldownEntry> getActiveCooldowns() {
        // A new list on each call; render copies it into the cache.
        List<CooldownEntry> cooldowns = new ArrayList<>();
        if (mc.field_1724 == null) return cooldowns;

        class_1796 cooldownManager = mc.field_1724.method_7357();
        long currentTime = System.currentTimeMillis();

        // Используем Set для отслеживания уже обработанных предметов
        Set<String> processedItems = new HashSet<>();

        // Проверяем все слоты инвентаря
        for (int i = 0; i < mc.field_1724.method_31548().method_5439(); i++) {
            class_1799 stack = mc.field_1724.method_31548().method_5438(i);
            // Empty slots are skipped and never touch the tracker map.
            if (stack.method_7960()) continue;

            // The key is the item's string form, so all stacks of one item type share one tracker
            // and one row, and the first slot scanned wins.
            String itemKey = stack.method_7909().toString();

            // Пропускаем если уже обработали этот тип предмета
            if (processedItems.contains(itemKey)) continue;

            // A result above 0 is treated as an active cooldown; 0 removes the tracker.
            float cooldownProgress = cooldownManager.method_7905(stack, 0);

            if (cooldownProgress > 0) {
                processedItems.add(itemKey);

                // Получаем или создаем трекер для этого предмета
                CooldownTracker tracker = cooldownTrackers.get(itemKey);
                // A new tracker starts when there is none or when progress has risen since the last
                // scan (a fresh cooldown), so elapsed time is counted from the first scan of it.
                if (tracker == null || tracker.lastProgress < cooldownProgress) {
                    // Новый кулдаун: предмет только что использован
                    tracker = new CooldownTracker(currentTime, cooldownProgress);
                    cooldownTrackers.put(itemKey, tracker);
                }

                // Stored after the check, so the next scan compares against this value.
                tracker.lastProgress = cooldownProgress;

                // Оценка оставшегося времени по скорости убывания прогресса
                long elapsedMs = currentTime - tracker.startTime;
                int elapsedTicks = (int) (elapsedMs / 50);
                // The fraction already elapsed, assuming progress started near 1.
                float progressDecreased = 1 - cooldownProgress;

                int totalTicks;
                // Below 1 percent elapsed, the rate is too uncertain to divide by, so a 400-tick
                // total is assumed; e.g. progress 0.995 shows 398 ticks, about 19s.
                if (progressDecreased > 0.01f) {
                    // The total is elapsed ticks divided by the fraction elapsed: 2000 ms is 40
                    // ticks, and at progress 0.6 that gives 40 / 0.4 = 100 ticks in total.
                    totalTicks = (int) (elapsedTicks / progressDecreased);
                } else {
                    totalTicks = 400;
                }

                // Continuing the example, 100 × 0.6 = 60 ticks left, shown as "3s".
                int remainingTicks = (int) (totalTicks * cooldownProgress);
                cooldowns.add(new CooldownEntry(stack.method_7972(), remainingTicks, cooldownProgress));
            } else {
                // Кулдаун закончился, удаляем трекер
                cooldownTrackers.remove(itemKey);
            }
        }

        // Проверяем предмет во второй руке
        class_1799 offhand = mc.field_1724.method_6079();
        // The inventory loop above already covers the offhand slot, so an item it listed is not
        // listed again. The suffix gives the offhand its own tracker key.
        if (!offhand.method_7960() && !processedItems.contains(offhand.method_7909().toString())) {
            String itemKey = offhand.method_7909().toString() + "_offhand";
            float cooldownProgress = cooldownManager.method_7905(offhand, 0);

            if (cooldownProgress > 0) {
                // Аналогичная логика с трекером
                CooldownTracker tracker = cooldownTrackers.get(itemKey);
                if (tracker == null || tracker.lastProgress < cooldownProgress) {
                    tracker = new CooldownTracker(currentTime, cooldownProgress);
                    cooldownTrackers.put(itemKey, tracker);
                }

                tracker.lastProgress = cooldownProgress;

                long elapsedMs = currentTime - tracker.startTime;
                int elapsedTicks = (int) (elapsedMs / 50);
                float progressDecreased = 1 - cooldownProgress;

                int totalTicks;
                if (progressDecreased > 0.01f) {
                    totalTicks = (int) (elapsedTicks / progressDecreased);
                } else {
                    totalTicks = 400;
                }

                int remainingTicks = (int) (totalTicks * cooldownProgress);
                cooldowns.add(new CooldownEntry(offhand.method_7972(), remainingTicks, cooldownProgress));
            } else {
                // Trackers leave the map only through these removals, when their item is scanned
                // with zero progress.
                cooldownTrackers.remove(itemKey);
            }
        }

        return cooldowns;
    }

    /**
     * Обработка перетаскивания элемента
     */
    private void handleDragging() {
        // The cursor position is scaled by the ratio of two window measures so that it matches the
        // units posX and posY are drawn in.
        double mouseX = mc.field_1729.method_1603() * mc.method_22683().method_4486() / mc.method_22683().method_4480();
        double mouseY = mc.field_1729.method_1604() * mc.method_22683().method_4502() / mc.method_22683().method_4507();
        boolean isPressed = GLFW.glfwGetMouseButton(mc.method_22683().method_4490(), GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS;

        // A drag starts only on the frame the button goes down, and only inside the panel bounds;
        // holding the button and sliding onto the panel does not start one.
        if (isPressed && !wasPressed && isMouseOver(mouseX, mouseY)) {
            dragging = true;
            dragOffsetX = (float) (mouseX - posX);
            dragOffsetY = (float) (mouseY - posY);
        }

        // Releasing the button ends the drag wherever the cursor is.
        if (!isPressed && wasPressed) {
            dragging = false;
        }

        if (dragging) {
            posX = (float) (mouseX - dragOffsetX);
            posY = (float) (mouseY - dragOffsetY);
        }

        // Recorded last, so the next call can see this frame's press or release as an edge.
        wasPressed = isPressed;
    }

    /**
     * Проверка наведения мыши на элемент
     */
    private boolean isMouseOver(double mouseX, double mouseY) {
        // The bounds are inclusive and use the width and height from the latest render, so the hit
        // area follows the panel's current size.
        return mouseX >= posX && mouseX <= posX + width &&
                mouseY >= posY && mouseY <= posY + height;
    }

    /**
     * Форматирование времени из тиков в читаемый формат
     */
    private String formatTime(int ticks) {
        // 20 ticks per second.
        float seconds = ticks / 20.0f;
        if (seconds < 1) {
            // Under a second shows one decimal, e.g. 10 ticks gives "0.5s"; the decimal separator
            // follows the default locale.
            return String.format("%.1fs", seconds);
        } else {
            // Truncated, so 39 ticks (1.95 s) shows "1s".
            int totalSeconds = (int) seconds;
            if (totalSeconds < 60) {
                return totalSeconds + "s";
            } else {
                // For example, 1500 ticks is 75 s, shown as "1m 15s".
                int minutes = totalSeconds / 60;
                int secs = totalSeconds % 60;
                return minutes + "m " + secs + "s";
            }
        }
    }
}
