/*
 * Draws a three-row heads-up display on each 2D render event. The top row holds a title and the
 * displayed name. The second row holds frame rate, latency, an optional server address and a
 * 12-hour clock. The bottom row holds truncated coordinates and a measured speed. Each row is a
 * chain of blurred rounded blocks that merge into one background as connectionAnimation moves
 * toward 1, which happens while the Interface module's connected UI is enabled. render steps both
 * animations, builds the strings and passes them to drawAnimatedRow, while updateBPS keeps its
 * speed samples in instance fields between frames.
 */
package ua.zalnovex.client.modules.impl.environment.interfaces;

import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.Color;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_640;

import ua.zalnovex.Client;
import ua.zalnovex.api.TempColor;
import ua.zalnovex.api.animation.Animation;
import ua.zalnovex.api.animation.Easing;
import ua.zalnovex.api.events.impl.render.EventRender2D;
import ua.zalnovex.api.interfaces.QuickImports;
import ua.zalnovex.api.render.font.Fonts;
import ua.zalnovex.api.render.rect.ShapeProperties;
import ua.zalnovex.api.render.rect.impl.Blur;
import ua.zalnovex.client.modules.impl.environment.Interface;
import ua.zalnovex.client.modules.impl.environment.NameProtect;
import ua.zalnovex.client.modules.impl.environment.interfaces.api.UIElement;

public class WatermarkUI implements UIElement, QuickImports {
    // Для вычисления BPS
    private class_243 lastPos = null;
    /**
     * Time in milliseconds of the previous speed sample. Zero means no sample yet, and updateBPS
     * treats that the same as a null lastPos.
     */
    private long lastTime = 0;
    /**
     * Distance summed since the speed was last recomputed. It is cleared to 0 each time bps is
     * recomputed, so every published value covers a fresh window.
     */
    private double totalDistance = 0;
    private long totalTime = 0; // Сумма времени между замерами (в мс)
    /**
     * Last computed speed. It stays unchanged between recomputations, which happen at most once
     * per 500 ms of counted time, so the text does not jump every frame.
     */
    private double bps = 0;

    /**
     * A single Blur instance draws every background in all three rows. render calls setup on it
     * once per frame, before any blur.render.
     */
    private final Blur blur = new Blur();

    // Анимация соединения блоков watermark
    private final Animation connectionAnimation = new Animation(Easing.EASE_IN_OUT_CUBIC, 400);

    // Анимация градиента
    private final Animation gradientAnimation = new Animation(Easing.LINEAR, 3000);
    /**
     * Time of the last gradient step. It limits stepping to once per 50 ms regardless of frame
     * rate.
     */
    private long lastGradientUpdate = 0;

    // Иконки
    private static final class_2960 BPS_ICON = class_2960.method_60655("adaptivevisuals", "textures/ui/watermark/bps.png");
    private static final class_2960 COORDINATES_ICON = class_2960.method_60655("adaptivevisuals", "textures/ui/watermark/coordinates.png");
    private static final class_2960 FPS_ICON = class_2960.method_60655("adaptivevisuals", "textures/ui/watermark/fps.png");
    private static final class_2960 NICKNAME_ICON = class_2960.method_60655("adaptivevisuals", "textures/ui/watermark/nickname.png");
    private static final class_2960 PING_ICON = class_2960.method_60655("adaptivevisuals", "textures/ui/watermark/ping.png");
    private static final class_2960 SERVER_ICON = class_2960.method_60655("adaptivevisuals", "textures/ui/watermark/server.png");
    private static final class_2960 TIME_ICON = class_2960.method_60655("adaptivevisuals", "textures/ui/watermark/time.png");

    /**
     * Icons are drawn from a 64-unit texture region scaled by 8/64 = 0.125, so each one covers 8
     * pixels on screen.
     */
    private static final int ICON_SIZE = 8; // Размер иконки в пикселях
    private static final int TEXTURE_SIZE = 64; // Размер текстуры иконки

    @Override
    public void render(EventRender2D eventRender2D) {
        // Nothing is drawn while mc.field_1724 is null, because the coordinate row reads from it
        // further down.
        if (mc.field_1724 == null) return;

        // Must run before drawAnimatedRow issues any blur.render calls this frame.
        blur.setup();

        // Обновляем анимацию градиента
        long currentMillis = System.currentTimeMillis();
        // Once the value has reached 1.0 it is set back to 0 before run(1.0f) is called again.
        // This makes the value cycle instead of resting at 1, and drawAnimatedGradient reads it as
        // the phase.
        if (currentMillis - lastGradientUpdate > 50) { // Обновляем каждые 50мс
            lastGradientUpdate = currentMillis;
            double currentValue = gradientAnimation.getValue();
            if (currentValue >= 1.0) {
                gradientAnimation.setValue(0);
            }
            gradientAnimation.run(1.0f);
        }

        // Проверяем состояние ConnectedUI
        Interface interfaceModule = Client.getInstance().getModuleManager()
                .get(Interface.class);
        // A null module lookup counts as not connected, so the blocks stay separated.
        boolean connected = interfaceModule != null && interfaceModule.getConnectedUI().isEnabled();

        // Анимация соединения: 0 = разделены, 1 = соединены
        connectionAnimation.run(connected ? 1.0f : 0.0f);
        // The same progress is passed to all three rows, so they merge and split together.
        float progress = connectionAnimation.getValue();

        // Base colours are fully opaque. drawAnimatedRow scales their alpha by its crossfade
        // factors.
        Color bgColor = TempColor.getModuleBackground().alpha(1f).getColor();
        Color outlineColor = TempColor.getClientColor().alpha(0.28f).getColor();

        // 12-часовой формат со своим AM или PM
        java.time.LocalTime now = java.time.LocalTime.now();
        // "hh" gives 01 to 12 while AM/PM comes from the 24-hour value. For example, 00:30 shows
        // "12:30 AM" and 13:05 shows "01:05 PM".
        String timeString = now.format(java.time.format.DateTimeFormatter.ofPattern("hh:mm"));
        String amPm = now.getHour() < 12 ? "AM" : "PM";
        String playerName = getProtectedName();

        // Строка 1: Watermark + Никнейм
        drawAnimatedRow(eventRender2D, 5, 5, bgColor, outlineColor, progress,
                new String[]{"Adaptive-Visuals", playerName}, new boolean[]{true, false}, new String[]{null, null},
                new class_2960[]{null, NICKNAME_ICON});

        // Falls back to 0 when no latency entry is available.
        int ping = getPlayerPing();
        String serverIp = getServerIp();

        // Строка 2: FPS + Ping + Сервер + Время
        if (!serverIp.isEmpty()) {
            // The fourth block appears only when getServerIp returns a non-empty string. The
            // coloredParts entries mark "FPS", "MS" and the AM/PM suffix for the secondary colour;
            // the address has null, so it is drawn plain.
            drawAnimatedRow(eventRender2D, 5, 21, bgColor, outlineColor, progress,
                    new String[]{
                            "%s FPS".formatted(mc.method_47599()),
                            "%d MS".formatted(ping),
                            serverIp,
                            "%s %s".formatted(timeString, amPm)
                    }, new boolean[]{false, false, false, false}, new String[]{"FPS", "MS", null, amPm},
                    new class_2960[]{FPS_ICON, PING_ICON, SERVER_ICON, TIME_ICON});
        } else {
            drawAnimatedRow(eventRender2D, 5, 21, bgColor, outlineColor, progress,
                    new String[]{
                            "%s FPS".formatted(mc.method_47599()),
                            "%d MS".formatted(ping),
                            "%s %s".formatted(timeString, amPm)
                    }, new boolean[]{false, false, false}, new String[]{"FPS", "MS", amPm},
                    new class_2960[]{FPS_ICON, PING_ICON, TIME_ICON});
        }

        // Строка 3: Координаты + BPS
        int screenHeight = mc.method_22683().method_4502();
        // The bottom row sits 20 pixels above the screen bottom, and its 15-pixel blocks leave a
        // 5-pixel margin.
        float bottomY = screenHeight - 20;

        // The int casts truncate toward zero, so -3.7 is shown as -3, not -4.
        int x = (int) mc.field_1724.method_23317();
        int y = (int) mc.field_1724.method_23318();
        int z = (int) mc.field_1724.method_23321();
        String coordsText = "%d %d %d XYZ".formatted(x, y, z);

        // Обновляем BPS
        updateBPS();
        // Formatted to one decimal, so 4.316 becomes "4.3 BPS".
        String bpsText = String.format("%.1f BPS", bps);

        drawAnimatedRow(eventRender2D, 5, bottomY, bgColor, outlineColor, progress,
                new String[]{coordsText, bpsText}, new boolean[]{false, false}, new String[]{"XYZ", "BPS"},
                new class_2960[]{COORDINATES_ICON, BPS_ICON});
    }

    /**
     * Рисует анимированную строку из блоков, которые могут соединяться в один
     */
    private void drawAnimatedRow(EventRender2D eventRender2D, float x, float y, Color bgColor, Color outlineColor, 
                                  float progress, String[] texts, boolean[] gradients, String[] coloredParts) {
        // Passes null icons, so every icon check in the full overload skips both the icon space
        // and the icon draw.
        drawAnimatedRow(eventRender2D, x, y, bgColor, outlineColor, progress, texts, gradients, coloredParts, null);
    }

    /**
     * Рисует анимированную строку с иконками
     *
     * @param icons массив иконок для каждого блока (null если иконка не нужна)
     */
    private void drawAnimatedRow(EventRender2D eventRender2D, float x, float y, Color bgColor, Color outlineColor, 
                                  float progress, String[] texts, boolean[] gradients, String[] coloredParts, class_2960[] icons) {
        // Вычисляем текущую ширину и позиции
        float[] widths = new float[texts.length];
        float totalWidth = 0;

        for (int i = 0; i < texts.length; i++) {
            // Each block is the text width plus 10 pixels of padding, plus 11 more when it has an
            // icon. For example, text 40 wide with an icon gives a block 61 wide.
            float blockWidth = Fonts.DEFAULT.get(14).getStringWidth(texts[i]) + 10;
            // Добавляем место для иконки слева, если она есть
            if (icons != null && icons[i] != null) {
                blockWidth += ICON_SIZE + 3; // Иконка + отступ
            }
            widths[i] = blockWidth;
            totalWidth += widths[i];
        }

        // При соединении блоки сдвигаются друг к другу (убираем разделение)
        // Интерполируем ширину от отдельных блоков к одному общему блоку
        float gap = 1;
        // There is one gap between each pair of neighbours, so three blocks give 2 pixels of gaps.
        float totalGaps = (texts.length - 1) * gap;

        // Текущая ширина - когда progress=0, все блоки разделены отступом
        // Когда progress=1, все блоки соединены без отступов
        float separatedWidth = totalWidth + totalGaps;
        // Example with block widths summing to 150 and three blocks: progress 0 gives 152, 0.5
        // gives 151 and 1 gives 150. This matches how currentX advances at the end of the loop, so
        // the merged background ends where the last block ends.
        float currentTotalWidth = separatedWidth - (totalGaps * progress);

        // Рендерим фон (один общий, когда progress > 0)
        float connectedAlpha = Math.min(1f, progress * 2f); // Быстрое появление объединенного фона

        // The merged background's alpha is min(1, 2·progress). It is fully visible from progress
        // 0.5, and at 0 it is still drawn but transparent.
        Color connectedBgColor = new Color(bgColor.getRed(), bgColor.getGreen(), bgColor.getBlue(), (int) (bgColor.getAlpha() * connectedAlpha));
        Color connectedOutlineColor = new Color(outlineColor.getRed(), outlineColor.getGreen(), outlineColor.getBlue(), (int) (outlineColor.getAlpha() * connectedAlpha));

        // The merged background is drawn first on every call, so each per-block background and all
        // text land on top of it.
        blur.render(ShapeProperties.create(eventRender2D.getDrawContext().method_51448(), x, y, currentTotalWidth, 15)
                .round(6.5f).softness(1.5f).thickness(2.5f)
                .outlineColor(connectedOutlineColor.getRGB())
                .color(connectedBgColor.getRGB()).build());

        // Рисуем текст
        float currentX = x;
        for (int i = 0; i < texts.length; i++) {
            String text = texts[i];
            float textWidth = Fonts.DEFAULT.get(14).getStringWidth(text);
            float blockWidth = widths[i];

            // The per-block alpha is max(0, 1 − 2·progress), which mirrors the merged fade. At
            // progress 0.25 both backgrounds sit at half alpha, and from 0.5 the separate blocks
            // are gone.
            float separatedAlpha = Math.max(0f, 1f - (progress * 2f)); // Плавное исчезновение фона отдельного блока

            // Blocks whose faded alpha is at most 0.01 are skipped rather than drawn invisibly.
            if (separatedAlpha > 0.01f) {
                Color separatedBgColor = new Color(bgColor.getRed(), bgColor.getGreen(), bgColor.getBlue(), (int) (bgColor.getAlpha() * separatedAlpha));
                Color separatedOutlineColor = new Color(outlineColor.getRed(), outlineColor.getGreen(), outlineColor.getBlue(), (int) (outlineColor.getAlpha() * separatedAlpha));

                blur.render(ShapeProperties.create(eventRender2D.getDrawContext().method_51448(), currentX, y, blockWidth, 15)
                        .round(6.5f).softness(1.5f).thickness(2.5f)
                        .outlineColor(separatedOutlineColor.getRGB())
                        .color(separatedBgColor.getRGB()).build());
            }

            // Вычисляем общую ширину контента (иконка + текст)
            float contentWidth = textWidth;
            if (icons != null && icons[i] != null) {
                contentWidth += ICON_SIZE + 3; // Иконка + отступ
            }

            // Центруем контент в блоке
            float startX = currentX + (blockWidth - contentWidth) / 2f;

            // Рисуем иконку слева от текста, если она есть
            if (icons != null && icons[i] != null) {
                float iconX = startX;
                float iconY = y + 3.5f; // Центрируем иконку по вертикали (15 - 8) / 2

                RenderSystem.enableBlend();
                RenderSystem.defaultBlendFunc();
                // The push here is paired with the pop after the draw. This keeps the translate
                // and 0.125 scale from affecting the text drawn afterwards with the same matrix
                // stack.
                eventRender2D.getDrawContext().method_51448().method_22903();
                eventRender2D.getDrawContext().method_51448().method_46416(iconX, iconY, 0);

                // Масштабируем текстуру до нужного размера
                float scale = ICON_SIZE / (float) TEXTURE_SIZE;
                // After this scale, drawing the full 64×64 region fills 8×8 screen pixels at
                // iconX, iconY.
                eventRender2D.getDrawContext().method_51448().method_22905(scale, scale, 1);

                // Белый цвет сохраняет собственные цвета иконки
                int iconColor = 0xFFFFFFFF; // Белый цвет с полной непрозрачностью
                // Copies the whole 64×64 texture region, tinted white so the icon keeps its own
                // colours.
                eventRender2D.getDrawContext().method_25291(
                        class_1921::method_62277,
                        icons[i],
                        0, 0,
                        0, 0,
                        TEXTURE_SIZE, TEXTURE_SIZE,
                        TEXTURE_SIZE, TEXTURE_SIZE,
                        iconColor
                );

                eventRender2D.getDrawContext().method_51448().method_22909();
                // Blending is turned off again so later draws do not inherit the state enabled for
                // the icon.
                RenderSystem.disableBlend();

                // Смещаем начальную позицию для текста после иконки
                startX += ICON_SIZE + 3;
            }

            // Рисуем текст
            float textX = startX;

            // A gradient flag takes precedence over a coloredParts entry. In render only the title
            // block sets it.
            if (gradients[i]) {
                // Анимируем градиент для текста
                drawAnimatedGradient(eventRender2D, text, textX, y + 6);
            } else if (coloredParts[i] != null) {
                // Uses the first occurrence only. For "60 FPS" with "FPS", the index is 3: "60 "
                // is drawn primary, "FPS" secondary, and the empty remainder is skipped. If the
                // part is not found, the whole text is drawn plain.
                int coloredIndex = text.indexOf(coloredParts[i]);
                if (coloredIndex != -1) {
                    // Рисуем текст до цветной части
                    String beforeColored = text.substring(0, coloredIndex);
                    float beforeWidth = Fonts.DEFAULT.get(14).getStringWidth(beforeColored);
                    Fonts.DEFAULT.get(14).drawString(eventRender2D.getDrawContext().method_51448(),
                            beforeColored, textX, y + 6, TempColor.getTextPrimary().getRGB());

                    // Цветная часть
                    float coloredX = textX + beforeWidth;
                    Fonts.DEFAULT.get(14).drawString(eventRender2D.getDrawContext().method_51448(),
                            coloredParts[i], coloredX, y + 6, TempColor.getTextSecondary().getRGB());

                    // Текст после цветной части
                    String afterColored = text.substring(coloredIndex + coloredParts[i].length());
                    if (!afterColored.isEmpty()) {
                        float afterX = coloredX + Fonts.DEFAULT.get(14).getStringWidth(coloredParts[i]);
                        Fonts.DEFAULT.get(14).drawString(eventRender2D.getDrawContext().method_51448(),
                                afterColored, afterX, y + 6, TempColor.getTextPrimary().getRGB());
                    }
                } else {
                    Fonts.DEFAULT.get(14).drawString(eventRender2D.getDrawContext().method_51448(),
                            text, textX, y + 6, TempColor.getTextPrimary().getRGB());
                }
            } else {
                Fonts.DEFAULT.get(14).drawString(eventRender2D.getDrawContext().method_51448(),
                        text, textX, y + 6, TempColor.getTextPrimary().getRGB());
            }

            // The step is the block width plus a gap shrunk by (1 − progress). At progress 0.5
            // neighbours sit 0.5 pixels apart, and at 1 they touch.
            currentX += blockWidth + gap * (1f - progress);
        }
    }

    /**
     * Обновляет BPS (блоков в секунду)
     */
    private void updateBPS() {
        // With no source for a position, every sample field is cleared, so measuring restarts from
        // a first sample.
        if (mc.field_1724 == null) {
            lastPos = null;
            lastTime = 0;
            totalDistance = 0;
            totalTime = 0;
            bps = 0;
            return;
        }

        class_243 currentPos = mc.field_1724.method_19538();
        long currentTime = System.currentTimeMillis();

        // Если есть предыдущая позиция, вычисляем скорость
        if (lastPos != null && lastTime > 0) {
            // Вычисляем расстояние от последней позиции
            double distance = currentPos.method_1022(lastPos);
            long timeDiff = currentTime - lastTime;

            // Учитываем только интервалы короче 1 секунды
            if (timeDiff > 0 && timeDiff < 1000) {
                // Суммируем расстояние и время
                totalDistance += distance;
                totalTime += timeDiff; // Добавляем время между замерами

                // Если накоплено не меньше 500мс
                if (totalTime >= 500) {
                    // Вычисляем BPS: сумма расстояний / сумма времени в секундах
                    double timeInSeconds = totalTime / 1000.0;
                    bps = totalDistance / timeInSeconds;

                    // Сбрасываем накопленные данные
                    totalDistance = 0;
                    totalTime = 0;
                }
            }
        } else {
            // Если это первый замер, устанавливаем BPS в 0
            bps = 0;
        }

        // A sample is always recorded, whether or not its interval was counted.
        lastPos = currentPos;
        lastTime = currentTime;
    }

    private int getPlayerPing() {
        // Returns 0 when either lookup source is null.
        if (mc.field_1724 == null || mc.method_1562() == null) return 0;
        // Looks up the entry keyed by mc.field_1724.method_5667(). A missing entry yields 0.
        class_640 entry = mc.method_1562().method_2871(mc.field_1724.method_5667());
        return entry != null ? entry.method_2959() : 0;
    }

    /**
     * Tries in order: the "Singleplayer" label, field_3761 of method_1558(), then the connection's
     * address. An empty result makes render drop the server block.
     */
    private String getServerIp() {
        // Если это Singleplayer (одиночная игра)
        if (mc.method_1542()) {
            return "Singleplayer";
        }

        // Если это многопользовательская игра
        if (mc.method_1558() != null) {
            return mc.method_1558().field_3761;
        }

        // Пытаемся получить адрес напрямую из сетевого обработчика
        if (mc.method_1562() != null && mc.method_1562().method_48296() != null) {
            // The string form of the address may carry a leading slash and a port, which the next
            // steps strip off.
            String address = mc.method_1562().method_48296().method_10755().toString();
            if (address != null && !address.isEmpty()) {
                // Убираем ведущий слэш, если он есть
                if (address.startsWith("/")) {
                    address = address.substring(1);
                }
                // Убираем порт, если он есть
                int portIndex = address.lastIndexOf(':');
                if (portIndex > 0) {
                    address = address.substring(0, portIndex);
                }
                return address;
            }
        }

        return "";
    }

    private String getProtectedName() {
        NameProtect nameProtect = Client.getInstance().getModuleManager().get(NameProtect.class);
        if (nameProtect != null && nameProtect.isEnabled()) {
            // While NameProtect is enabled its fake name replaces the real one on screen.
            // Otherwise the name comes from method_1548().method_1676().
            return nameProtect.getFakeName();
        }
        return mc.method_1548().method_1676();
    }

    /**
     * Рисует анимированный градиент для текста используя цвета темы
     */
    private void drawAnimatedGradient(EventRender2D eventRender2D, String text, float x, float y) {
        // Only reads the phase. Stepping happens in render at most every 50 ms.
        float progress = gradientAnimation.getValue(); // 0.0 - 1.0
        Color clientColor = TempColor.getClientColor().getColor();
        Color whiteColor = Color.WHITE;

        Fonts.DEFAULT.get(14).getStringWidth(text);
        int charCount = text.length();

        // Рендерим каждый символ с анимированным градиентом
        float currentX = x;
        for (int i = 0; i < charCount; i++) {
            char c = text.charAt(i);
            String charStr = String.valueOf(c);
            float charWidth = Fonts.DEFAULT.get(14).getStringWidth(charStr);

            // Позиция символа в тексте (0.0 - 1.0)
            float charProgress = (progress + (float) i / charCount) % 1.0f;

            // Градиент идет от clientColor к whiteColor и обратно
            Color color;
            // The colour follows a triangle wave from client colour to white (phase 0 to 0.5) and
            // back again (0.5 to 1).
            if (charProgress < 0.5f) {
                // От clientColor к whiteColor
                float t = charProgress * 2f;
                color = interpolateColor(clientColor, whiteColor, t);
            } else {
                // От whiteColor к clientColor
                float t = (charProgress - 0.5f) * 2f;
                color = interpolateColor(whiteColor, clientColor, t);
            }

            // Рисуем символ с градиентом
            Fonts.DEFAULT.get(14).drawString(eventRender2D.getDrawContext().method_51448(),
                    charStr, currentX, y, color.getRGB());

            currentX += charWidth;
        }
    }

    /**
     * Интерполирует между двумя цветами
     */
    private Color interpolateColor(Color c1, Color c2, float t) {
        // Interpolates each channel linearly and truncates. With t in [0, 1] every channel stays
        // within 0 to 255. Alpha is not carried over, so the result is opaque.
        int r = (int) (c1.getRed() + (c2.getRed() - c1.getRed()) * t);
        int g = (int) (c1.getGreen() + (c2.getGreen() - c1.getGreen()) * t);
        int b = (int) (c1.getBlue() + (c2.getBlue() - c1.getBlue()) * t);
        return new Color(r, g, b);
    }
}
