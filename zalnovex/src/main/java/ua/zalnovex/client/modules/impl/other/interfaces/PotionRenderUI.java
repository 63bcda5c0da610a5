/*
 * Draws a draggable panel that lists the effects collected from mc.field_1724. Each row shows a
 * sprite, a translated name with a level suffix, and a remaining time. render rebuilds the effect
 * cache when more than 50 ms have passed since the last rebuild through updateCachedEffects. It
 * then sizes the panel from its widest row, runs dragging while the current screen is a class_408,
 * and draws the background, the title icon, the title and the rows. The duration of a row with 1
 * to 15 seconds left pulses through a precomputed sine table. Position, size and drag state live
 * in fields that the Lombok getters and setters expose.
 */
package ua.zalnovex.client.modules.impl.other.interfaces;

import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import net.minecraft.class_1058;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_408;
import net.minecraft.class_6880;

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

public class PotionRenderUI implements UIElement, QuickImports {
    @Getter
    private final UIBackground uiBackground = new UIBackground();
    @Getter
    private final Animation alphaAnimation = new Animation(Easing.EASE_OUT_CUBIC,300);

    @Getter
    @Setter
    private float posX = 5f;
    @Getter
    @Setter
    private float posY = 30f;
    /**
     * render recomputes these on every frame it draws the panel, from text widths and the row
     * count, so a value passed to a setter lasts only until that next frame; render never sets
     * width below 80.
     */
    @Getter
    @Setter
    private float width = 80, height = 15;
    /**
     * dragOffsetX and dragOffsetY hold the cursor's distance from the top-left corner at the
     * moment of the press, so the panel keeps that grip while it moves instead of snapping its
     * corner to the cursor.
     */
    @Getter
    @Setter
    private boolean dragging;
    @Getter
    @Setter
    private float dragOffsetX, dragOffsetY;
    /**
     * Holds the left-button state from the previous handleDragging call. A drag starts only on a
     * released-to-pressed edge, so holding the button and sweeping onto the panel does not grab
     * it.
     */
    @Getter
    @Setter
    private boolean wasPressed = false;

    private static final class_2960 POTION_ICON = class_2960.method_60655("adaptivevisuals", "textures/ui/interface/potion.png");
    /**
     * The 64-pixel texture is scaled by 8 / 64 = 0.125 so it draws as an 8-pixel icon.
     */
    private static final int TITLE_ICON_SIZE = 8;
    private static final int TEXTURE_SIZE = 64;

    /**
     * Rebuilt from scratch on each refresh. Each entry keeps the effect object itself, so render
     * reads a live duration on every frame between refreshes.
     */
    @Getter
    private final List<CachedEffect> cachedEffects = new ArrayList<>();
    @Getter
    @Setter
    private long lastEffectUpdate = 0;
    /**
     * A refresh needs strictly more than 50 ms to have passed. Because lastEffectUpdate starts at
     * 0, the first render that gets past the null check refreshes at once.
     */
    private static final long EFFECT_UPDATE_INTERVAL = 50;

    private static final int SIN_CACHE_SIZE = 100;
    /**
     * Entry i holds sin(2πi / 100), one full period over 100 entries; for example entry 25 is
     * sin(π/2) = 1.
     */
    private static final double[] SIN_CACHE = new double[SIN_CACHE_SIZE];

    static {
        for (int i = 0; i < SIN_CACHE_SIZE; i++) {
            SIN_CACHE[i] = Math.sin((i / (double) SIN_CACHE_SIZE) * Math.PI * 2);
        }
    }

    private static final int COS_CACHE_SIZE = 100;
    private static final double[] COS_CACHE = new double[COS_CACHE_SIZE];

    static {
        for (int i = 0; i < COS_CACHE_SIZE; i++) {
            COS_CACHE[i] = Math.cos((i / (double) COS_CACHE_SIZE) * Math.PI * 2);
        }
    }

    @Override
    public void render(EventRender2D eventRender2D) {
        // Without a player or a world, nothing is drawn and the cache is not refreshed.
        if (mc.field_1724 == null || mc.field_1687 == null) return;

        long currentTime = System.currentTimeMillis();
        if (currentTime - lastEffectUpdate > EFFECT_UPDATE_INTERVAL) {
            updateCachedEffects();
            lastEffectUpdate = currentTime;
        }

        boolean visible = !cachedEffects.isEmpty();
        // While the current screen is a class_408, the panel stays visible even with no effects,
        // so it can still be dragged.
        if (mc.field_1755 instanceof class_408) visible = true;
        if (!visible) return;

        uiBackground.setup();

        float alpha = 1;
        float titleFontSize = 14f;
        float potionFontSize = 12f;
        float sidePadding = 5;
        float rectHeight = 15;
        float effectPadding = 2;
        float iconSize = 16;
        float iconPadding = 3;
        float cornerRadius = 6.5f;

        String title = "Effects";
        float titleWidth = Fonts.DEFAULT.get((int) titleFontSize).getStringWidth(title);
        float titleContentWidth = TITLE_ICON_SIZE + 3 + titleWidth;
        float targetWidth = titleContentWidth + sidePadding * 2;
        float totalHeight = 0;

        for (CachedEffect cached : cachedEffects) {
            float nameWidth = Fonts.DEFAULT.get((int) potionFontSize).getStringWidth(cached.name);
            String duration = formatDuration(cached.effect.method_5584());
            float durationWidth = Fonts.DEFAULT.get((int) potionFontSize).getStringWidth(duration);

            // The trailing 6 keeps a gap between the name and the right-aligned duration. A
            // 50-pixel name with a 25-pixel duration needs 5 + 16 + 3 + 50 + 25 + 5 + 6 = 110.
            float entryWidth = sidePadding + iconSize + iconPadding + nameWidth + durationWidth + sidePadding + 6;
            targetWidth = Math.max(targetWidth, entryWidth);
            totalHeight += rectHeight + effectPadding;
        }

        width = Math.max(80, targetWidth);
        // The height is a 15-pixel title strip plus 17 per effect, including the padding after the
        // last row; three effects give 15 + 51 = 66.
        height = rectHeight + totalHeight;

        // This runs after width and height are updated, so isMouseOver hit-tests against this
        // frame's size.
        if (mc.field_1755 instanceof class_408) {
            handleDragging();
        }

        Color bg = TempColor.getModuleBackground().getColor();
        Color outline = TempColor.getClientColor().alpha(0.28f).getColor();

        uiBackground.render(ShapeProperties.create(eventRender2D.getDrawContext().method_51448(), posX, posY, width, height)
                .round(cornerRadius)
                .softness(1.5f)
                .thickness(2.5f)
                .outlineColor(outline.getRGB())
                .color(bg.getRGB())
                .build());

        float titleIconX = posX + sidePadding;
        // The icon is centred in the 15-pixel title strip, (15 - 8) / 2 = 3.5 pixels below posY.
        float titleIconY = posY + (rectHeight - TITLE_ICON_SIZE) / 2;

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // The matrix is pushed, translated to the icon spot and scaled, so the 64 × 64 blit lands
        // as an 8 × 8 icon tinted with the client colour. Popping it afterwards keeps the scale
        // off the text drawn next.
        eventRender2D.getDrawContext().method_51448().method_22903();
        eventRender2D.getDrawContext().method_51448().method_46416(titleIconX, titleIconY, 0);
        float scale = TITLE_ICON_SIZE / (float) TEXTURE_SIZE;
        eventRender2D.getDrawContext().method_51448().method_22905(scale, scale, 1.0f);
        eventRender2D.getDrawContext().method_25291(
                class_1921::method_62277,
                POTION_ICON,
                0, 0,
                0, 0,
                TEXTURE_SIZE, TEXTURE_SIZE,
                TEXTURE_SIZE, TEXTURE_SIZE,
                TempColor.getClientColor().getRGB()
        );
        eventRender2D.getDrawContext().method_51448().method_22909();

        RenderSystem.disableBlend();

        Fonts.DEFAULT.get((int) titleFontSize).drawString(
                eventRender2D.getDrawContext().method_51448(),
                title,
                titleIconX + TITLE_ICON_SIZE + iconPadding,
                titleIconY + 2,
                TempColor.getTextPrimary().getRGB()
        );

        float y = posY + rectHeight;
        for (CachedEffect cached : cachedEffects) {
            int ticks = cached.effect.method_5584();
            int secondsTotal = ticks / 20;
            // Integer division sends 0 to 19 ticks to 0 seconds, and -1 also gives 0, so neither
            // blinks; only 1 to 15 whole seconds qualify.
            boolean lowTime = secondsTotal <= 15 && secondsTotal > 0;
            // One cache step passes every 10 ms, so the 100 steps make one blink a second. For
            // example, 123456 ms gives 12345.6 % 100, which is 45.
            int index = (int) (((currentTime / 10.0) % SIN_CACHE_SIZE));
            // Maps the sine from -1..1 onto 0..1 for the blend. Rows that are not low on time use
            // a fixed factor of 1.
            double blinkPhase = (SIN_CACHE[index] + 1) / 2;
            float blinkFactor = lowTime ? (float) blinkPhase : 1f;

            int durationColor = ColorUtility.blend(
                    ColorUtility.getColor(255, 80, 80, 255),
                    ColorUtility.getColor(255, 255, 255, 255),
                    blinkFactor
            );
            int textColor = lowTime ? durationColor : cached.baseColor;

            float iconX = posX + sidePadding;
            float iconY = y + (rectHeight - iconSize) / 2;

            // A null sprite skips only the icon; the name keeps its offset after the empty icon
            // slot.
            if (cached.sprite != null) {
                RenderSystem.enableBlend();
                RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
                eventRender2D.getDrawContext().method_52709(
                        class_1921::method_62277,
                        cached.sprite,
                        (int) iconX, (int) iconY,
                        (int) iconSize, (int) iconSize
                );
                RenderSystem.disableBlend();
            }

            String duration = formatDuration(ticks);
            // With a 15-pixel row and a 12-pixel font, the text sits (15 - 12) / 2 + 2 = 3.5
            // pixels below the row top.
            float textY = y + (rectHeight - potionFontSize) / 2 + 2;
            Fonts.DEFAULT.get((int) potionFontSize).drawString(
                    eventRender2D.getDrawContext().method_51448(),
                    cached.name,
                    iconX + iconSize + iconPadding,
                    textY,
                    cached.baseColor
            );
            Fonts.DEFAULT.get((int) potionFontSize).drawString(
                    eventRender2D.getDrawContext().method_51448(),
                    duration,
                    posX + width - sidePadding - Fonts.DEFAULT.get((int) potionFontSize).getStringWidth(duration),
                    textY,
                    lowTime ? durationColor : cached.baseColor
            );
            y += rectHeight + effectPadding;
        }
    }

    private void updateCachedEffects() {
        // Cleared before the player check, so a missing player leaves an empty list and the panel
        // hides unless a class_408 is open.
        cachedEffects.clear();
        if (mc.field_1724 == null) return;

        Collection<class_1293> effects = mc.field_1724.method_6026();
        for (class_1293 effect : effects) {
            // && binds tighter than ||, so an effect is skipped when method_5592 is false, or when
            // its duration is 0 or less and not infinite. A duration of -1 counts as infinite and
            // is kept.
            if (!effect.method_5592() || effect.method_5584() <= 0 && !isInfinite(effect.method_5584())) continue;
            class_6880<class_1291> type = effect.method_5579();
            boolean bad = !type.comp_349().method_5573();
            // Effects whose type returns false from method_5573 get red name text; the others get
            // white.
            int baseTextColor = bad ? ColorUtility.getColor(255, 80, 80, 255) : ColorUtility.getColor(255, 255, 255, 255);
            class_1058 sprite = mc.method_18505().method_18663(type);
            int amp = effect.method_5578();
            // A level suffix appears only for an amplifier from 1 to 9, using the key for amp + 1.
            // Amp 1 uses "enchantment.level.2"; 0, negatives and values above 9 get no suffix.
            String ampStr = (amp <= 0 || amp > 9) ? "" : " " + class_2561.method_43471("enchantment.level." + (amp + 1)).getString();
            String name = class_2561.method_43471(effect.method_5586()).getString() + ampStr;
            cachedEffects.add(new CachedEffect(effect, sprite, name, baseTextColor, bad));
        }
    }

    private void handleDragging() {
        // Scales the raw cursor position by method_4486 / method_4480 (and the height pair for y)
        // into the units that posX and width use. For example, 400 with 960 over 1920 gives 200.
        double mx = mc.field_1729.method_1603() * mc.method_22683().method_4486() / mc.method_22683().method_4480();
        double my = mc.field_1729.method_1604() * mc.method_22683().method_4502() / mc.method_22683().method_4507();
        boolean pressed = GLFW.glfwGetMouseButton(mc.method_22683().method_4490(), GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS;

        if (pressed && !wasPressed && isMouseOver(mx, my)) {
            dragging = true;
            dragOffsetX = (float) (mx - posX);
            dragOffsetY = (float) (my - posY);
        }

        // Releasing the button ends the drag even if the cursor has left the panel.
        if (!pressed) dragging = false;
        if (dragging) {
            posX = (float) (mx - dragOffsetX);
            posY = (float) (my - dragOffsetY);
        }
        wasPressed = pressed;
    }

    private boolean isMouseOver(double x, double y) {
        // All four edges count as inside.
        return x >= posX && x <= posX + width && y >= posY && y <= posY + height;
    }

    private boolean isInfinite(int ticks) {
        return ticks == -1 || ticks >= 2147482647;
    }

    private String formatDuration(int ticks) {
        // Infinite values print as "**:**". 1,250 ticks is 62 s, shown as "01:02"; 90,000 ticks is
        // 4,500 s, so the hour field appears and it shows "01:15:00".
        if (isInfinite(ticks)) return "**:**";
        int totalSeconds = ticks / 20;
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds % 3600) / 60;
        int seconds = totalSeconds % 60;
        if (hours > 0) return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        return String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * Holds the display data worked out at refresh time; the effect is kept so its duration can
     * still be read live.
     */
    private static class CachedEffect {
        final class_1293 effect;
        final class_1058 sprite;
        final String name;
        final int baseColor;
        final boolean isBad;

        CachedEffect(class_1293 effect, class_1058 sprite, String name, int baseColor, boolean isBad) {
            this.effect = effect;
            this.sprite = sprite;
            this.name = name;
            this.baseColor = baseColor;
            this.isBad = isBad;
        }
    }
}
