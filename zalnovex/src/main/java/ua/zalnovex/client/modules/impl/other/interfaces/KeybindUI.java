/*
 * Draws a draggable HUD panel that lists each enabled module with a bound key, one row per module
 * with its name and key label, under a "Hot Keys" header with an icon. On each frame, render first
 * moves one eased animation per module toward shown or hidden. It then sizes the panel from the
 * widest row and the animated row heights, and draws the header and the rows stacked downward.
 * Dragging is handled only while the chat screen is open. Animations whose module is off or
 * unbound are dropped once they have faded.
 */
package ua.zalnovex.client.modules.impl.other.interfaces;

import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.Color;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_408;

import org.lwjgl.glfw.GLFW;

import ua.zalnovex.Client;
import ua.zalnovex.api.TempColor;
import ua.zalnovex.api.animation.Animation;
import ua.zalnovex.api.animation.Easing;
import ua.zalnovex.api.events.impl.render.EventRender2D;
import ua.zalnovex.api.interfaces.QuickImports;
import ua.zalnovex.api.render.font.Fonts;
import ua.zalnovex.api.render.rect.ShapeProperties;
import ua.zalnovex.api.render.rect.impl.UIBackground;
import ua.zalnovex.client.modules.Module;
import ua.zalnovex.client.modules.impl.other.interfaces.api.UIElement;

public class KeybindUI implements UIElement, QuickImports {

    /**
     * Keyed by module. Entries are added for every known module on each frame and removed at the
     * end of render once the module is disabled or unbound and its value is 0.01 or below.
     */
    @Getter
    private final Map<Module, ModuleAnimation> moduleAnimations = new HashMap<>();
    @Getter
    private final UIBackground uiBackground = new UIBackground();

    /**
     * Top-left corner of the panel. Width and height are recomputed in render, so values set from
     * outside last only until the next frame.
     */
    @Getter
    @Setter
    private float posX = 5, posY = 100, width = 80, height = 23;

    @Getter
    @Setter
    private boolean dragging = false;

    /**
     * Cursor position relative to posX/posY at the moment a drag starts, kept so the panel does
     * not jump to put its corner under the cursor.
     */
    @Getter
    @Setter
    private float dragOffsetX = 0, dragOffsetY = 0;

    /**
     * Left-button state from the previous handleDragging call. Comparing it with the current state
     * makes drags start only on a fresh press and end on release.
     */
    @Getter
    @Setter
    private boolean wasPressed = false;

    private static final class_2960 HOTKEY_ICON = class_2960.method_60655(
            "adaptivevisuals",
            "textures/ui/interface/hotkey.png"
    );
    /**
     * Header icon edge in screen units, also added to each row's measured width.
     */
    private static final int TITLE_ICON_SIZE = 8;
    private static final int TEXTURE_SIZE = 64;
    /**
     * Gap between the panel's left edge and the header icon.
     */
    private static final float sidePadding = 5f;

    @Override
    public void render(EventRender2D event) {
        // Nothing is drawn until both the player and the world exist.
        if (mc.field_1724 == null || mc.field_1687 == null) return;

        uiBackground.setup();

        // With chat open, the panel still renders when no bound module is enabled, so it can be
        // grabbed and moved.
        boolean chatOpen = mc.field_1755 instanceof class_408;

        // Rows to draw are enabled modules with a bound key (-1 means none), excluding the click
        // GUI under either spelling, sorted widest name first by negating the size-13 font width.
        List<Module> enabledModules = Client.getInstance().getModuleManager().getModules().stream()
                .filter(m -> m.isEnabled() && m.getKey() != -1 && !m.getName().equalsIgnoreCase("ClickUI") && !m.getName().equalsIgnoreCase("Click UI"))
                .sorted(Comparator.comparingDouble(m -> -Fonts.DEFAULT.get(13).getStringWidth(m.getName())))
                .toList();

        if (enabledModules.isEmpty() && !chatOpen) return;

        // Creates missing animations so that a module bound or enabled later has one ready before
        // it is looked up below.
        for (Module module : Client.getInstance().getModuleManager().getModules()) {
            if (!moduleAnimations.containsKey(module)) {
                moduleAnimations.put(module, new ModuleAnimation());
            }
        }

        // Drives every tracked animation, not only visible rows, so entries for disabled or
        // unbound modules run toward 0 and can later be removed.
        for (Module module : moduleAnimations.keySet()) {
            ModuleAnimation animation = moduleAnimations.get(module);
            boolean shouldShow = module.isEnabled() && module.getKey() != -1 &&
                    !module.getName().equalsIgnoreCase("ClickUI") && !module.getName().equalsIgnoreCase("Click UI");
            animation.animation.run(shouldShow ? 1.0F : 0.0F);
        }

        // Dragging runs before layout, so the hit test uses the width from the previous frame.
        if (chatOpen) handleDragging();

        float padding = 3.5f;
        float headerHeight = 13.5f;
        float moduleHeight = 10f;
        float moduleSpacing = 1f;
        float cornerRadius = 4f;

        Color bgColor = TempColor.getModuleBackground().alpha(1.0F).getColor();
        Color outlineColor = TempColor.getClientColor().alpha(0.28F).getColor();

        // The panel never gets narrower than 80 units, even when all rows are short.
        float maxWidth = 80f;
        float totalHeight = headerHeight;

        for (Module module : enabledModules) {
            ModuleAnimation animation = moduleAnimations.get(module);
            float animationValue = animation.animation.getNumberValue().floatValue();

            // Rows at 0.01 or below are skipped in both sizing and drawing, so a barely visible
            // row takes no space.
            if (animationValue <= 0.01F) continue;

            String bindName = getKeyName(module.getKey());
            String bindText = " | " + bindName;
            // Row width is the size-13 text width of the name plus " | KEY", plus padding on both
            // sides, plus the icon size. For a 50-unit string that is 50 + 7 + 8 = 65, so the 80
            // minimum still applies.
            float moduleWidth = Fonts.DEFAULT.get(13).getStringWidth(module.getName() + bindText) + padding * 2 + TITLE_ICON_SIZE;
            maxWidth = Math.max(maxWidth, moduleWidth);
            // Each row adds 11 units scaled by its animation. With two fully shown rows,
            // totalHeight is 13.5 + 22 = 35.5.
            totalHeight += (moduleHeight + moduleSpacing) * animationValue;
        }

        width = maxWidth;
        height = totalHeight;

        // Only the header rectangle is drawn here; each row gets its own rectangle below.
        uiBackground.render(ShapeProperties.create(event.getDrawContext().method_51448(), posX, posY, width, headerHeight)
                .round(cornerRadius)
                .softness(1.5F)
                .thickness(2.5F)
                .outlineColor(outlineColor.getRGB())
                .color(bgColor.getRGB())
                .build());

        String title = "Hot Keys";
        float titleWidth = Fonts.DEFAULT.get(14).getStringWidth(title);
        float titleContentWidth = TITLE_ICON_SIZE + 3 + titleWidth;
        float titleIconX = posX + sidePadding;
        // Centers the 8-unit icon vertically in the 13.5-unit header, giving an offset of 2.75.
        float titleIconY = posY + (headerHeight - TITLE_ICON_SIZE) / 2;

        // Включаем блендинг для иконки
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // Устанавливаем матрицу для иконки хотки
        event.getDrawContext().method_51448().method_22903();
        // Translating before scaling keeps titleIconX and titleIconY in screen units while the
        // 64-unit texture coordinates are shrunk by the scale.
        event.getDrawContext().method_51448().method_46416(titleIconX, titleIconY, 0);

        // Scale the 64x64 texture to 8x8 on screen
        float scale = (float) TITLE_ICON_SIZE / TEXTURE_SIZE;
        event.getDrawContext().method_51448().method_22905(scale, scale, 1f);

        // Рисуем текстуру
        event.getDrawContext().method_25291(
                class_1921::method_62277,
                HOTKEY_ICON,
                0,
                0,
                0f,
                0f,
                TEXTURE_SIZE,
                TEXTURE_SIZE,
                TEXTURE_SIZE,
                TEXTURE_SIZE,
                TempColor.getClientColor().getRGB()
        );

        // Ends the matrix change begun before the icon, so the scale does not shrink the title
        // text drawn next.
        event.getDrawContext().method_51448().method_22909();

        RenderSystem.disableBlend();

        // The title sits 3 units right of the icon and 2 units below the icon's top.
        Fonts.DEFAULT.get(14).drawString(event.getDrawContext().method_51448(), title, titleIconX + TITLE_ICON_SIZE + 3, titleIconY + 2, TempColor.getTextPrimary().getRGB());

        // Rows start one spacing unit below the header.
        float currentY = posY + headerHeight + moduleSpacing;

        for (Module module : enabledModules) {
            ModuleAnimation animation = moduleAnimations.get(module);
            float animationValue = animation.animation.getNumberValue().floatValue();

            if (animationValue <= 0.01F) continue;

            String bindName = getKeyName(module.getKey());
            String bindText = " | " + bindName;
            // A row that is appearing is shifted up by the unshown part of its slot. At
            // animationValue 0.5 it is drawn 5.5 units above its slot and 5 units tall, so it
            // grows downward from under the previous row.
            float moduleY = currentY - (moduleHeight + moduleSpacing) * (1.0F - animationValue);

            uiBackground.render(ShapeProperties.create(event.getDrawContext().method_51448(), posX, moduleY, width, moduleHeight * animationValue)
                    .round(cornerRadius)
                    .softness(1.5F)
                    .thickness(2.5F)
                    .outlineColor(outlineColor.getRGB())
                    .color(bgColor.getRGB())
                    .build());

            // Name text is white with alpha tied to the animation, e.g. 127 at value 0.5 after
            // truncation.
            int textAlpha = (int) (255 * animationValue);
            int textColor = new Color(255, 255, 255, textAlpha).getRGB();
            int bindColor = TempColor.getTextSecondary().alpha(animationValue).getRGB();

            Fonts.DEFAULT.get(13).drawString(event.getDrawContext().method_51448(), module.getName(), posX + padding, moduleY + 3.5f * animationValue, textColor);
            float bindWidth = Fonts.DEFAULT.get(13).getStringWidth(bindText);
            // The key label is right-aligned inside the panel with the same padding as the left
            // side.
            Fonts.DEFAULT.get(13).drawString(event.getDrawContext().method_51448(), bindText, posX + width - bindWidth - padding, moduleY + 3.5f * animationValue, bindColor);

            // Advancing by the scaled slot keeps later rows packed against a partly shown one.
            currentY += (moduleHeight + moduleSpacing) * animationValue;
        }

        // Only entries whose module is off or unbound and whose value has faded are dropped. An
        // entry removed here is recreated on the next frame by the loop above while the module is
        // still listed.
        moduleAnimations.entrySet().removeIf(entry -> (!entry.getKey().isEnabled() || entry.getKey().getKey() == -1)
                && entry.getValue().animation.getNumberValue().floatValue() <= 0.01F);
    }

    /**
     * Returns "NONE" for -1, otherwise GLFW's printable name upper-cased. For keys GLFW gives no
     * name to, it returns a fixed label from the switch.
     */
    private String getKeyName(int key) {
        if (key == -1) return "NONE";
        // With scancode 0, GLFW names the key by its code and returns null for keys without a
        // printable name, such as function and modifier keys.
        String keyName = GLFW.glfwGetKeyName(key, 0);
        if (keyName != null) return keyName.toUpperCase();
        return switch (key) {
            case 256 -> "ESC";
            case 257 -> "ENTER";
            case 258 -> "TAB";
            case 259 -> "BACKSPACE";
            case 260 -> "INSERT";
            case 261 -> "DELETE";
            case 262 -> "RIGHT";
            case 263 -> "LEFT";
            case 264 -> "DOWN";
            case 265 -> "UP";
            case 266 -> "PAGE UP";
            case 267 -> "PAGE DOWN";
            case 268 -> "HOME";
            case 269 -> "END";
            case 280 -> "CAPS";
            case 281 -> "SCROLL";
            case 282 -> "NUM LOCK";
            case 283 -> "PRINT";
            case 284 -> "PAUSE";
            // Function keys map in order, so 290 gives F1 and 314 gives F25.
            case 290, 291, 292, 293, 294, 295, 296, 297, 298, 299, 300, 301, 302,
                    303, 304, 305, 306, 307, 308, 309, 310, 311, 312, 313, 314 ->
                    "F" + (key - 290 + 1);
            // Keypad digits map in order, so 320 gives NUM0 and 329 gives NUM9.
            case 320, 321, 322, 323, 324, 325, 326, 327, 328, 329 ->
                    "NUM" + (key - 320);
            case 340 -> "LSHIFT";
            case 341 -> "LCTRL";
            case 342 -> "LALT";
            case 344 -> "RSHIFT";
            case 345 -> "RCTRL";
            case 346 -> "RALT";
            case 32 -> "SPACE";
            // Any other unnamed code falls back to KEY followed by the number.
            default -> "KEY" + key;
        };
    }

    /**
     * Moves the panel with the left mouse button; render calls it every frame while chat is open.
     */
    private void handleDragging() {
        // Converts the raw cursor position to the units posX and posY use by multiplying it by the
        // ratio of the two window sizes queried. With a ratio of 0.5, a cursor at 400 maps to 200.
        double mouseX = mc.field_1729.method_1603() * mc.method_22683().method_4486() / mc.method_22683().method_4480();
        double mouseY = mc.field_1729.method_1604() * mc.method_22683().method_4502() / mc.method_22683().method_4507();

        boolean isPressed = GLFW.glfwGetMouseButton(mc.method_22683().method_4490(), GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS;

        // A drag starts only on the frame the button goes down while the cursor is over the
        // header, so sweeping a held button over the panel does not pick it up.
        if (isPressed && !wasPressed && isMouseOver(mouseX, mouseY)) {
            dragging = true;
            dragOffsetX = (float) (mouseX - posX);
            dragOffsetY = (float) (mouseY - posY);
        }

        // Release ends the drag wherever the cursor is.
        if (!isPressed && wasPressed) {
            dragging = false;
        }

        if (dragging) {
            posX = (float) (mouseX - dragOffsetX);
            posY = (float) (mouseY - dragOffsetY);
        }

        // Stored last so that the next call can tell a new press or release from a held button.
        wasPressed = isPressed;
    }

    /**
     * The hit test covers the full width but only the 13.5-unit header, so rows cannot be grabbed.
     */
    private boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= posX && mouseX <= posX + width && mouseY >= posY && mouseY <= posY + 13.5f;
    }

    private static class ModuleAnimation {
        /**
         * Eases with a cubic ease-out over 300 toward whatever target render passes in each frame.
         */
        private final Animation animation = new Animation(Easing.EASE_OUT_CUBIC, 300);
    }
}
