/*
 * Shows short toasts centered near the bottom of the screen, announcing that a module was switched
 * on or off. Each toast has a toggle icon and a message whose module name is drawn in a gradient.
 * addNotification queues an entry, and each render call updates every entry's time-based fade and
 * slide animations. Render then removes entries older than 2500 ms and stacks the rest upward from
 * 60 units above the bottom. The icon is drawn as a hand-built textured quad with
 * nearest-neighbour filtering instead of through the draw-context helpers.
 */
package ua.zalnovex.client.modules.impl.other.interfaces;

import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.minecraft.class_10142;
import net.minecraft.class_1041;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_4587;

import org.joml.Matrix4f;
import org.lwjgl.opengl.GL11;

import ua.zalnovex.api.TempColor;
import ua.zalnovex.api.animation.Animation;
import ua.zalnovex.api.animation.Easing;
import ua.zalnovex.api.events.impl.render.EventRender2D;
import ua.zalnovex.api.interfaces.QuickImports;
import ua.zalnovex.api.render.font.Fonts;
import ua.zalnovex.api.render.rect.ShapeProperties;
import ua.zalnovex.api.render.rect.impl.UIBackground;
import ua.zalnovex.client.modules.impl.other.interfaces.api.UIElement;

public class NotificationsUI implements UIElement, QuickImports {

    /**
     * Kept oldest first; drawing follows list order, so the oldest toast is lowest and newer ones
     * sit above it.
     */
    private final List<Notification> notifications = new ArrayList<>();
    private final UIBackground uiBackground = new UIBackground();

    private static final class_2960 TOGGLE_ON_TEXTURE = class_2960.method_60655(
            "adaptivevisuals",
            "textures/ui/interface/notifications/toggle-right.png"
    );
    private static final class_2960 TOGGLE_OFF_TEXTURE = class_2960.method_60655(
            "adaptivevisuals",
            "textures/ui/interface/notifications/toggle-left.png"
    );
    private static final int ICON_SIZE = 12;

    /**
     * Appends a toast whose status word is picked from the enabled flag; the same flag later picks
     * the icon. Duplicates are not merged, so toggling quickly stacks several toasts.
     */
    public void addNotification(String moduleName, boolean enabled) {
        String status = enabled ? "включена" : "выключена";
        notifications.add(new Notification(moduleName, status, enabled));
    }

    /**
     * Stretches a texture over the given rectangle, applying alpha both through the shader color
     * and per vertex.
     */
    private void drawTextureNearest(class_4587 matrices, class_2960 texture, float x, float y, float width, float height, float alpha) {
        int texId = mc.method_1531().method_4619(texture).method_4624();
        RenderSystem.setShaderTexture(0, texId);
        RenderSystem.bindTexture(texId);
        // Nearest filtering keeps the icon's pixels sharp at 12 units, and the setting stays on
        // the texture after this call.
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // The shader color is reset to opaque white at the end so that later draws are not faded
        // by this alpha.
        RenderSystem.setShaderColor(1F, 1F, 1F, alpha);
        RenderSystem.setShader(class_10142.field_53880);

        Matrix4f matrix = matrices.method_23760().method_23761();
        class_287 buffer = class_289.method_1348().method_60827(
                class_293.class_5596.field_27382,
                class_290.field_1575
        );
        // Corners go bottom-left, bottom-right, top-right, top-left, with texture v = 1 at the
        // bottom so the image is not flipped.
        buffer.method_22918(matrix, x, y + height, 0f).method_22913(0f, 1f).method_22915(1f, 1f, 1f, alpha);
        buffer.method_22918(matrix, x + width, y + height, 0f).method_22913(1f, 1f).method_22915(1f, 1f, 1f, alpha);
        buffer.method_22918(matrix, x + width, y, 0f).method_22913(1f, 0f).method_22915(1f, 1f, 1f, alpha);
        buffer.method_22918(matrix, x, y, 0f).method_22913(0f, 0f).method_22915(1f, 1f, 1f, alpha);
        class_286.method_43433(buffer.method_60800());

        RenderSystem.setShaderColor(1F, 1F, 1F, 1F);
        RenderSystem.disableBlend();
    }

    @Override
    public void render(EventRender2D event) {
        // Nothing is set up when the queue is empty.
        if (notifications.isEmpty()) return;

        uiBackground.setup();

        class_1041 window = mc.method_22683();
        float screenWidth = window.method_4486();
        float screenHeight = window.method_4502();

        float yOffset = 0;
        Iterator<Notification> iterator = notifications.iterator();

        while (iterator.hasNext()) {
            Notification notification = iterator.next();

            // The update runs before the removal check, so each surviving toast has current
            // animation values when drawn.
            notification.update();

            if (notification.shouldRemove()) {
                iterator.remove();
                continue;
            }

            float alpha = notification.getAlpha();
            // Toasts at alpha 0.01 or below are skipped without adding to yOffset, so the toasts
            // above move down to fill the gap.
            if (alpha <= 0.01F) continue;

            Color bgColor = TempColor.getModuleBackground().alpha(alpha).getColor();
            Color outlineColor = TempColor.getClientColor().alpha(alpha * 0.28F).getColor();

            String fullText = "Функция " + notification.getModuleName() + " " + notification.getStatus();
            float textWidth = Fonts.DEFAULT.get(14).getStringWidth(fullText);

            float iconPadding = 4f;
            // Width fits the icon, a 4-unit gap, the text and 10 units of margin. With the icon at
            // x+5, the text ends 5 units before the right edge, so 100-unit text gives a 126-unit
            // toast.
            float width = ICON_SIZE + iconPadding + textWidth + 10f;
            float height = 15f;
            float x = (screenWidth - width) / 2f;
            // Each drawn toast raises the next one by its 15-unit height plus 5, so the second
            // sits 20 units above the first.
            float baseY = screenHeight - 60 - yOffset;
            // Positive offsets move the toast down, so it rises into place on entry and sinks on
            // exit.
            float slideOffset = notification.getSlideOffset();
            float y = baseY + slideOffset;

            uiBackground.render(ShapeProperties.create(event.getDrawContext().method_51448(), x, y, width, height)
                    .round(6.5f)
                    .softness(1.5F)
                    .thickness(2.5F)
                    .outlineColor(outlineColor.getRGB())
                    .color(bgColor.getRGB())
                    .build());

            // Icon
            float iconX = x + 5f;
            float iconY = y + (height - ICON_SIZE) / 2;
            class_2960 texture = notification.isEnabled() ? TOGGLE_ON_TEXTURE : TOGGLE_OFF_TEXTURE;

            event.getDrawContext().method_51452();
            drawTextureNearest(event.getDrawContext().method_51448(), texture, iconX, iconY, ICON_SIZE, ICON_SIZE, alpha);

            // Text
            float textX = iconX + ICON_SIZE + iconPadding;
            float textY = y + 6f;

            // The message is drawn in three pieces placed end to end by their measured widths
            // (plain prefix, gradient module name, plain status), so that only the name carries
            // the client color.
            String beforeModule = "Функция ";
            float beforeWidth = Fonts.DEFAULT.get(14).getStringWidth(beforeModule);
            Color textColor = TempColor.getTextPrimary().alpha(alpha).getColor();

            Fonts.DEFAULT.get(14).drawString(event.getDrawContext().method_51448(), beforeModule, textX, textY, textColor.getRGB());

            float moduleX = textX + beforeWidth;
            float moduleWidth = Fonts.DEFAULT.get(14).getStringWidth(notification.getModuleName());

            Color gradientStart = TempColor.getClientColor().alpha(alpha).getColor();
            Color clientColorDarker = TempColor.getClientColor().darker();
            // The gradient end takes the darker client color's RGB with the toast alpha, so the
            // gradient fades together with the rest of the toast.
            Color gradientEnd = new Color(
                    clientColorDarker.getRed(),
                    clientColorDarker.getGreen(),
                    clientColorDarker.getBlue(),
                    (int)(255 * alpha)
            );

            Fonts.DEFAULT.get(14).drawGradientString(
                    event.getDrawContext().method_51448(),
                    notification.getModuleName(),
                    moduleX,
                    textY,
                    gradientStart.getRGB(),
                    gradientEnd.getRGB()
            );

            String afterModule = " " + notification.getStatus();
            float afterX = moduleX + moduleWidth;
            Fonts.DEFAULT.get(14).drawString(event.getDrawContext().method_51448(), afterModule, afterX, textY, textColor.getRGB());

            // Only drawn toasts advance the stacking offset.
            yOffset += height + 5f;
        }
    }

    @Getter
    @RequiredArgsConstructor
    private static class Notification {
        private final String moduleName;
        private final String status;
        private final boolean enabled;
        /**
         * Set at construction, so a toast's timeline starts when addNotification is called.
         */
        private final long createdTime = System.currentTimeMillis();
        private final Animation fadeAnimation = new Animation(Easing.EASE_OUT_CUBIC, 400);
        private final Animation slideInAnimation = new Animation(Easing.EASE_OUT_CUBIC, 400);
        private final Animation slideOutAnimation = new Animation(Easing.EASE_IN_CUBIC, 500);

        /**
         * Total lifetime; fading begins 500 ms earlier, at FADE_OUT_START.
         */
        private static final long DISPLAY_TIME = 2500;
        private static final long FADE_OUT_START = 2000;

        private boolean fadingOut = false;

        /**
         * Sets animation targets from elapsed time. Up to 2000 ms the toast is fully shown and
         * slid in; after that the fade target falls and slide-out rises linearly over 500 ms. At
         * 2250 ms, progress is 0.5, so fade aims at 0.5 and slide-out at 0.5.
         */
        public void update() {
            long currentTime = System.currentTimeMillis();
            long elapsed = currentTime - createdTime;

            // The first 400 ms and the steady phase set the same targets; the eased animations
            // themselves produce the fade-in and slide-in.
            if (elapsed < 400) {
                fadeAnimation.run(1.0F);
                slideInAnimation.run(1.0F);
                // Slide-out is pinned to 0 outside the exit phase, so it starts from rest when
                // fading begins.
                slideOutAnimation.setValue(0.0F);
                fadingOut = false;
            } else if (elapsed > FADE_OUT_START) {
                fadingOut = true;
                float progress = Math.min(1.0F, (elapsed - FADE_OUT_START) / 500f);
                fadeAnimation.run(1.0F - progress);
                slideInAnimation.run(1.0F);
                slideOutAnimation.run(progress);
            } else {
                fadeAnimation.run(1.0F);
                slideInAnimation.run(1.0F);
                slideOutAnimation.setValue(0.0F);
                fadingOut = false;
            }
        }

        public float getAlpha() {
            return fadeAnimation.getValue();
        }

        /**
         * While leaving, the offset grows toward 50 units as slide-out nears 1. Otherwise it
         * shrinks from 30 units to 0 as slide-in reaches 1, e.g. 15 at slide-in 0.5.
         */
        public float getSlideOffset() {
            if (fadingOut) {
                return slideOutAnimation.getValue() * 50f;
            } else {
                return (1.0F - slideInAnimation.getValue()) * 30f;
            }
        }

        /**
         * Removal is by age alone: anything older than 2500 ms goes, whatever its animations
         * currently show.
         */
        public boolean shouldRemove() {
            long currentTime = System.currentTimeMillis();
            return currentTime - createdTime > DISPLAY_TIME;
        }
    }
}
