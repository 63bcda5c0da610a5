/*
 * Draws a draggable on-screen panel with W, A, S, D, two mouse-button boxes and a space bar, each
 * a rounded box whose fill, outline and text colour blend toward the client colour as that key's
 * press animation rises. Each render call eases a global scale, polls key and mouse state into
 * shared per-key maps, handles dragging while the current screen is a class_408, and then draws
 * every box scaled about the panel centre. The mouse boxes also show a clicks-per-second figure
 * counted from press timestamps within the last second. The maps must be filled in the constructor
 * before any frame, because every lookup unboxes the stored value.
 */
package ua.zalnovex.client.modules.impl.other.interfaces;

import java.awt.Color;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.FieldDefaults;

import net.minecraft.class_304;
import net.minecraft.class_408;
import net.minecraft.class_4587;

import org.lwjgl.glfw.GLFW;

import ua.zalnovex.api.TempColor;
import ua.zalnovex.api.events.impl.render.EventRender2D;
import ua.zalnovex.api.interfaces.QuickImports;
import ua.zalnovex.api.render.font.Fonts;
import ua.zalnovex.api.render.rect.ShapeProperties;
import ua.zalnovex.api.render.rect.impl.UIBackground;
import ua.zalnovex.client.modules.impl.other.interfaces.api.UIElement;

@FieldDefaults(level = AccessLevel.PRIVATE)
@Getter
@Setter
public class KeyStrokesUI implements UIElement, QuickImports {

    /**
     * Press progress per key name, from 0 (released) to 1 (fully pressed). The names must match
     * those used in drawKeys and updateKeyStates, or the unboxing in drawKey throws.
     */
    final Map<String, Float> keyAnimations = new HashMap<>();
    /**
     * Millisecond timestamps of each press of LMB and RMB, oldest first, pruned to the last second
     * by getCPS.
     */
    final Map<String, LinkedList<Long>> clickHistory = new HashMap<>();
    /**
     * Pressed state of each mouse button on the previous frame, used to count only the transition
     * from released to pressed.
     */
    final Map<String, Boolean> lastClickState = new HashMap<>();

    final UIBackground uiBackground = new UIBackground();

    /**
     * Panel scale eased toward 1 or 0 each frame; it starts at 0, so the panel grows in on first
     * show.
     */
    float scaleV = 0F;
    final float keySize = 24F;
    final float spacing = 2F;
    final float mouseKeySize = 18F;

    float posX = 10F;
    float posY = 10F;

    boolean dragging = false;
    float dragOffsetX = 0F;
    float dragOffsetY = 0F;
    /**
     * Left-button state from the previous dragging check; it is updated only while handleDragging
     * runs.
     */
    boolean wasPressed = false;

    public KeyStrokesUI() {
        initializeAnimations();
    }

    private void initializeAnimations() {
        keyAnimations.put("W", 0F);
        keyAnimations.put("A", 0F);
        keyAnimations.put("S", 0F);
        keyAnimations.put("D", 0F);
        keyAnimations.put("LMB", 0F);
        keyAnimations.put("RMB", 0F);
        keyAnimations.put("SPACE", 0F);

        clickHistory.put("LMB", new LinkedList<>());
        clickHistory.put("RMB", new LinkedList<>());

        lastClickState.put("LMB", false);
        lastClickState.put("RMB", false);
    }

    @Override
    public void render(EventRender2D event) {
        if (mc.field_1724 == null || mc.field_1687 == null) return;

        uiBackground.setup();

        final float width = 76F;
        final float height = 92F;

        // Initial position still untouched: anchor near the bottom of the screen
        if (posY == 10F) posY = mc.method_22683().method_4502() - height - 80F;

        // Moves 12% of the remaining distance per frame, e.g. 0 → 0.12 → 0.2256, so the panel
        // grows in over several frames.
        scaleV = lerp(scaleV, shouldShow() ? 1F : 0F, 0.12F);

        // Below this scale nothing would be visible, so key polling and drawing are skipped.
        if (scaleV <= 0.01F) return;

        updateKeyStates();

        boolean chatOpen = mc.field_1755 instanceof class_408;
        if (chatOpen) handleDragging();

        class_4587 matrices = event.getDrawContext().method_51448();

        // Translating to the panel centre, scaling, then translating back scales around the centre
        // point (posX+38, posY+46) rather than the top-left corner. The matching pop keeps the
        // transform from leaking into later 2D rendering.
        matrices.method_22903();
        matrices.method_46416(posX + width / 2, posY + height / 2, 0);
        matrices.method_22905(scaleV, scaleV, scaleV);
        matrices.method_46416(-(posX + width / 2), -(posY + height / 2), 0);

        drawKeys(event, posX, posY);

        matrices.method_22909();
    }

    /**
     * Lays out a 76×92 grid with 24 px keys and 2 px gaps. W is at (+26, +2); A, S and D are at x
     * +2, +26 and +50 on row +28; the mouse boxes are on row +54; the space bar is on row +74, and
     * its bottom reaches exactly +92.
     */
    private void drawKeys(EventRender2D event, float baseX, float baseY) {
        float currentY = baseY + spacing;

        drawKey(event, baseX + keySize + spacing, currentY, "W", keySize, keySize);
        currentY += keySize + spacing;

        drawKey(event, baseX + spacing, currentY, "A", keySize, keySize);
        drawKey(event, baseX + keySize + spacing, currentY, "S", keySize, keySize);
        drawKey(event, baseX + keySize * 2 + spacing, currentY, "D", keySize, keySize);
        currentY += keySize + spacing;

        // Splits the three-key width (76) into two boxes with a gap: 76 / 2 − 2 = 36. LMB spans x
        // +2..+38 and RMB spans +40..+76.
        float mouseWidth = (keySize * 3 + spacing * 2) / 2 - spacing;
        drawKey(event, baseX + spacing, currentY, "LMB", mouseWidth, mouseKeySize);
        drawKey(event, baseX + mouseWidth + spacing * 2, currentY, "RMB", mouseWidth, mouseKeySize);
        currentY += mouseKeySize + spacing;

        drawKey(event, baseX + spacing, currentY, "SPACE", keySize * 3 + spacing * 2 - spacing, mouseKeySize);
    }

    /**
     * Colours are interpolated by the key's animation value, so a half-pressed key gets
     * half-blended fill, outline and text.
     */
    private void drawKey(EventRender2D event, float x, float y, String keyName, float width, float height) {
        float animation = keyAnimations.get(keyName);

        Color bgColor = TempColor.getModuleBackground().alpha(1f).getColor();
        Color outlineColor = TempColor.getClientColor().alpha(0.28f).getColor();
        Color activeOutlineColor = TempColor.getClientColor().alpha(0.5f).getColor();

        Color finalBgColor = blendColorObj(bgColor, TempColor.getClientColor().alpha(0.15f).getColor(), animation);
        Color finalOutlineColor = blendColorObj(outlineColor, activeOutlineColor, animation);
        Color textColor = blendColorObj(TempColor.getTextSecondary().getColor(), TempColor.getTextPrimary().getColor(), animation);

        uiBackground.render(
                ShapeProperties.create(event.getDrawContext().method_51448(), x, y, width, height)
                        .round(6.5F)
                        .softness(1.5f)
                        .thickness(2.5f)
                        .outlineColor(finalOutlineColor.getRGB())
                        .color(finalBgColor.getRGB())
                        .build()
        );

        String displayText = getDisplayText(keyName);
        // The space bar uses size 10, the two mouse boxes use 9, and the letter keys use 12.
        int fontSize = keyName.equals("SPACE") ? 10 : (keyName.contains("MB") ? 9 : 12);

        float textWidth = Fonts.DEFAULT.get(fontSize).getStringWidth(displayText);
        float textHeight = fontSize + 2;
        float textX = x + (width - textWidth) / 2;
        // Centres the text vertically using fontSize + 2 as its height, then shifts it 2 px down.
        // For a 24 px letter key this gives y + (24 − 14) / 2 + 2 = y + 7.
        float textY = y + (height - textHeight) / 2 + 2;

        // Pushes the label up to 1.5 px down while pressed, giving a sunken look.
        float pressOffset = animation * 1.5f;
        textY += pressOffset;

        Fonts.DEFAULT.get(fontSize).drawString(
                event.getDrawContext().method_51448(),
                displayText,
                textX,
                textY,
                textColor.getRGB()
        );

        // Only LMB and RMB contain "MB", so only they get a CPS line. The space bar sits right
        // under them, so the line goes below it, under the box.
        if (keyName.contains("MB")) {
            // From the mouse row at +54, this adds 18 + 2 + 18 + 2 to give +94, just under the 92
            // px panel.
            drawCPS(event, x, y + height + spacing + mouseKeySize + 2, width, keyName);
        }
    }

    private void drawCPS(EventRender2D event, float x, float y, float width, String mouseButton) {
        int cps = getCPS(mouseButton);
        // Zero counts draw nothing, so the line only appears while clicks fall within the last
        // second.
        if (cps > 0) {
            String cpsText = cps + " CPS";
            int fontSize = 8;

            float textWidth = Fonts.DEFAULT.get(fontSize).getStringWidth(cpsText);
            float textX = x + (width - textWidth) / 2;

            Fonts.DEFAULT.get(fontSize).drawString(
                    event.getDrawContext().method_51448(),
                    cpsText,
                    textX,
                    y,
                    TempColor.getTextSecondary().getRGB()
            );
        }
    }

    /**
     * Counts presses in the last 1000 ms after dropping older timestamps in place. Pruning happens
     * only when this is called, and it returns 0 for a name with no history list.
     */
    private int getCPS(String mouseButton) {
        LinkedList<Long> history = clickHistory.get(mouseButton);
        if (history == null) return 0;

        long currentTime = System.currentTimeMillis();

        history.removeIf(time -> currentTime - time > 1000);

        return history.size();
    }

    /**
     * Every case, including the default, returns the name unchanged.
     */
    private String getDisplayText(String keyName) {
        return switch (keyName) {
            case "LMB" -> "LMB";
            case "RMB" -> "RMB";
            case "SPACE" -> "SPACE";
            default -> keyName;
        };
    }

    private void updateKeyStates() {
        long currentTime = System.currentTimeMillis();

        updateKeyAnimation("W", mc.field_1690.field_1894);
        updateKeyAnimation("A", mc.field_1690.field_1913);
        updateKeyAnimation("S", mc.field_1690.field_1881);
        updateKeyAnimation("D", mc.field_1690.field_1849);
        updateKeyAnimation("SPACE", mc.field_1690.field_1903);

        boolean leftClick = GLFW.glfwGetMouseButton(mc.method_22683().method_4490(), GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS;
        boolean rightClick = GLFW.glfwGetMouseButton(mc.method_22683().method_4490(), GLFW.GLFW_MOUSE_BUTTON_RIGHT) == GLFW.GLFW_PRESS;

        boolean wasLeftPressed = lastClickState.get("LMB");
        boolean wasRightPressed = lastClickState.get("RMB");

        // A button held across many frames is recorded once, on the frame it goes from released to
        // pressed.
        if (leftClick && !wasLeftPressed) {
            clickHistory.get("LMB").add(currentTime);
        }

        if (rightClick && !wasRightPressed) {
            clickHistory.get("RMB").add(currentTime);
        }

        lastClickState.put("LMB", leftClick);
        lastClickState.put("RMB", rightClick);

        // Mouse buttons are read straight from GLFW, so their highlight also follows clicks made
        // while a screen is open.
        updateKeyAnimationRaw("LMB", leftClick);
        updateKeyAnimationRaw("RMB", rightClick);
    }

    /**
     * Any exception from method_1434 is treated as a released key, so one failing binding doesn't
     * stop the frame.
     */
    private void updateKeyAnimation(String keyName, class_304 keyBinding) {
        try {
            updateKeyAnimationRaw(keyName, keyBinding.method_1434());
        } catch (Exception e) {
            updateKeyAnimationRaw(keyName, false);
        }
    }

    private void updateKeyAnimationRaw(String keyName, boolean isPressed) {
        float currentAnim = keyAnimations.get(keyName);
        // Pressing eases faster (20% per frame, 0 → 0.2 → 0.36) than releasing (15% per frame, 1 →
        // 0.85).
        if (isPressed) {
            keyAnimations.put(keyName, lerp(currentAnim, 1.0f, 0.2f));
        } else {
            keyAnimations.put(keyName, lerp(currentAnim, 0.0f, 0.15f));
        }
    }

    private float lerp(float start, float end, float amount) {
        return start + (end - start) * amount;
    }

    /**
     * The ratio is clamped to 0..1 and each channel, including alpha, is interpolated and
     * truncated. For example, red 100 and 200 at 0.5 gives 150.
     */
    private Color blendColorObj(Color color1, Color color2, float ratio) {
        ratio = Math.max(0, Math.min(1, ratio));

        int r = (int) (color1.getRed() + (color2.getRed() - color1.getRed()) * ratio);
        int g = (int) (color1.getGreen() + (color2.getGreen() - color1.getGreen()) * ratio);
        int b = (int) (color1.getBlue() + (color2.getBlue() - color1.getBlue()) * ratio);
        int a = (int) (color1.getAlpha() + (color2.getAlpha() - color1.getAlpha()) * ratio);

        return new Color(r, g, b, a);
    }

    private boolean shouldShow() {
        return (mc.field_1724 != null && mc.field_1687 != null) || mc.field_1755 instanceof class_408;
    }

    private void handleDragging() {
        if (mc.field_1729 == null || mc.method_22683() == null) return;

        // Rescales the raw cursor position by the ratio of the two window sizes, so it matches the
        // coordinates posX and posY are drawn in. For example, a ratio of 400/800 maps a cursor at
        // 800 to 400.
        double mouseX = (mc.field_1729.method_1603() * mc.method_22683().method_4486()) /
                mc.method_22683().method_4480();
        double mouseY = (mc.field_1729.method_1604() * mc.method_22683().method_4502()) /
                mc.method_22683().method_4507();

        boolean isPressed = GLFW.glfwGetMouseButton(mc.method_22683().method_4490(), GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS;

        // A drag starts only on a fresh press inside the panel, so holding the button and sweeping
        // over it does nothing. The stored offset keeps the grab point fixed: mouse (50, 300) with
        // the panel at (10, 280) gives offset (40, 20), and moving to (150, 320) puts the panel at
        // (110, 300).
        if (isPressed && !wasPressed && isMouseOver(mouseX, mouseY)) {
            dragging = true;
            dragOffsetX = (float) (mouseX - posX);
            dragOffsetY = (float) (mouseY - posY);
        }

        if (!isPressed && wasPressed) {
            dragging = false;
        }

        if (dragging && isPressed) {
            posX = (float) (mouseX - dragOffsetX);
            posY = (float) (mouseY - dragOffsetY);
        }

        wasPressed = isPressed;
    }

    /**
     * These 76×92 bounds must match the width and height used in render, or the grab area will not
     * line up with the drawn panel.
     */
    private boolean isMouseOver(double mouseX, double mouseY) {
        float width = 76F;
        float height = 92F;

        return mouseX >= posX && mouseX <= posX + width &&
                mouseY >= posY && mouseY <= posY + height;
    }
}
