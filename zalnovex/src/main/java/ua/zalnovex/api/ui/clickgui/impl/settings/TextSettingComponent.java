/*
 * Draws an editable one-line text field for a TextSetting and edits it from keyboard input while
 * focused. A left click inside the field focuses it, and a left click elsewhere commits and
 * unfocuses. While focused, charTyped appends allowed characters and keyPressed handles deletion
 * and commit. Every edit writes the text into the setting and marks the config dirty, so the
 * stored value follows typing without waiting for a commit.
 */
package ua.zalnovex.api.ui.clickgui.impl.settings;

import java.awt.Color;

import lombok.Getter;

import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3414;

import ua.zalnovex.Client;
import ua.zalnovex.api.TempColor;
import ua.zalnovex.api.animation.Animation;
import ua.zalnovex.api.animation.Easing;
import ua.zalnovex.api.render.font.Fonts;
import ua.zalnovex.api.render.rect.ShapeProperties;
import ua.zalnovex.api.settings.Setting;
import ua.zalnovex.api.settings.impl.TextSetting;
import ua.zalnovex.api.ui.clickgui.InterfaceScreen;
import ua.zalnovex.api.ui.clickgui.ModuleComponent;
import ua.zalnovex.api.ui.clickgui.api.SettingComponent;

@Getter
public class TextSettingComponent extends SettingComponent {
    private static final class_3414 TYPING_SOUND = class_3414.method_47908(class_2960.method_60655("adaptivevisuals", "typing"));
    private static final long MAX_VALUE = 5000000000L;

    private TextSetting textSetting;
    /**
     * Gates charTyped and keyPressed and picks the border color and cursor; false until a left
     * click lands on the field.
     */
    private boolean focused;
    /**
     * Working copy of the text, seeded from the setting in init and never reloaded elsewhere;
     * render reads it, so init must run before the first render.
     */
    private String currentText;
    /**
     * Eases between 0 and 1 over 200 ms as focus changes.
     */
    private final Animation focusAnimation = new Animation(Easing.EASE_IN_OUT_SINE, 200);

    public TextSettingComponent(Setting parent, ModuleComponent moduleComponent) {
        super(parent, moduleComponent);
    }

    @Override
    public void init() {
        textSetting = (TextSetting) getSetting();
        width = 119.5f;
        height = 16f;

        currentText = textSetting.getText();

        super.init();
    }

    @Override
    public void render(class_332 context, float x, float y, int mouseX, int mouseY, float delta) {
        // The base component draws first, so the field is painted over it.
        super.render(context, x, y, mouseX, mouseY, delta);

        // Enable blur for background
        blur.setup();

        // Update focus animation
        focusAnimation.run(focused ? 1f : 0f);

        // Get alpha
        float alpha = getClickGUI().getAlpha().getValue();

        // Calculate text field bounds
        float fieldX = x + 5f;
        float fieldY = y;
        // The field spans the width minus 5 units on each side, e.g. 119.5 - 10 = 109.5 wide, and
        // is 13 high from the component's top edge.
        float fieldWidth = width - 10f;
        float fieldHeight = 13f;

        // Check if mouse is hovering over the text field
        boolean isHovering = mouseX >= fieldX && mouseX <= fieldX + fieldWidth &&
                mouseY >= fieldY && mouseY <= fieldY + fieldHeight;

        // Border color based on focus state
        Color borderColor = focused
                ? TempColor.getClientColor()
                .alpha(alpha * 0.28f)
                .getColor()
                : TempColor.getSearchBorderUnfocused()
                .alpha(alpha)
                .getColor();

        // Render text field background
        blur.render(ShapeProperties.create(context.method_51448(), fieldX - 0.5f, fieldY - 0.5f, fieldWidth + 1f, fieldHeight + 1f)
                .round(2f)
                .softness(1.5f)
                .thickness(2.5f)
                .outlineColor(borderColor.getRGB())
                .color(TempColor.getSearchBackground()
                        .alpha(alpha)
                        .getRGB())
                .build());

        // Render text or placeholder
        String displayText = currentText.isEmpty() ? "0" : currentText;
        // Empty text shows the placeholder "0" in the placeholder color rather than nothing.
        Color textColor = currentText.isEmpty()
                ? TempColor.getTextPlaceholder()
                .alpha(alpha)
                .getColor()
                : TempColor.getTextPrimary()
                .alpha(alpha)
                .getColor();

        float textX = fieldX + 4f;
        // Centres text vertically in the 13-unit field, then raises it by one unit.
        float textY = fieldY + fieldHeight / 2f - 1f;
        float maxTextWidth = fieldWidth - 8f;

        // Set scissor for text clipping
        context.method_44379((int) textX, (int) (fieldY + 1f), (int) (textX + maxTextWidth + 5f), (int) (fieldY + fieldHeight - 1f));

        // Drawn inside a clip rectangle that runs 5 units past maxTextWidth, so long text is cut
        // near the field edge; the clip is popped right after.
        Fonts.DEFAULT.get(12).drawString(context.method_51448(), displayText, textX, textY, textColor.getRGB());

        context.method_44380();

        // Render blinking cursor if focused
        if (focused && System.currentTimeMillis() % 1000 < 500) {
            // The cursor is shown for the first 500 ms of each second and sits at the end of the
            // text, since edits only append or remove there.
            float cursorX = textX + Fonts.DEFAULT.get(12).getStringWidth(currentText);
            // Once the text reaches the field width, the cursor is not drawn at all.
            if (cursorX < textX + maxTextWidth) {
                context.method_44379((int) textX, (int) (fieldY + 1f), (int) (textX + maxTextWidth), (int) (fieldY + fieldHeight - 1f));

                rectangle.render(ShapeProperties.create(context.method_51448(), cursorX, fieldY + 3f, 1.0, fieldHeight - 6f)
                        .round(0f)
                        .color(TempColor.getCursorColor()
                                .alpha(alpha)
                                .getRGB())
                        .build());

                context.method_44380();
            }
        }
    }

    @Override
    public void mouseClicked(double mouseX, double mouseY, int button) {
        // Calculate text field bounds
        float fieldX = x + 5f;
        // Uses the same bounds as render, recomputed from the stored position and width.
        float fieldY = y;
        float fieldWidth = width - 10f;
        float fieldHeight = 13f;

        boolean isClickOnField = mouseX >= fieldX && mouseX <= fieldX + fieldWidth &&
                mouseY >= fieldY && mouseY <= fieldY + fieldHeight;

        // Only the left button changes focus; other buttons leave the state as it is.
        if (isClickOnField && button == 0) {
            focused = true;
        } else if (button == 0) {
            // Click outside - lose focus
            if (focused) {
                // Commits only if the field was focused, so stray clicks elsewhere do not mark the
                // config dirty.
                textSetting.setText(currentText);
                Client.getInstance().getConfigManager().markDirty();
            }
            focused = false;
        }
    }

    @Override
    public void keyPressed(int keyCode, int scanCode, int modifiers) {
        if (!focused) return;

        switch (keyCode) {
            // These two key codes commit the text and drop focus; the write repeats what each edit
            // has already stored.
            case 256, 257 -> {
                textSetting.setText(currentText);
                Client.getInstance().getConfigManager().markDirty();
                focused = false;
            }
            case 259 -> {
                // Removes the last character; on empty text nothing changes and no sound plays.
                if (!currentText.isEmpty()) {
                    currentText = currentText.substring(0, currentText.length() - 1);
                    textSetting.setText(currentText);
                    Client.getInstance().getConfigManager().markDirty();
                    mc.field_1724.method_5783(TYPING_SOUND, 0.5f, 1.0f);
                }
            }
        }
    }

    @Override
    public void charTyped(char codePoint, int modifiers) {
        if (!focused) return;
        // The cap is checked before appending, so the text never grows past getMaxLength; e.g.
        // with a maximum of 16, a 16-character text ignores further input.
        if (currentText.length() >= textSetting.getMaxLength()) return;

        // Accepts letters, digits, whitespace and the listed punctuation; any other character is
        // dropped without feedback.
        boolean valid = Character.isLetterOrDigit(codePoint)
                || Character.isWhitespace(codePoint)
                || "!@#$%^&*()_+-=[]{}|;:',.<>?/`~\"\\".indexOf(codePoint) >= 0;

        if (valid) {
            currentText += codePoint;
            textSetting.setText(currentText);
            Client.getInstance().getConfigManager().markDirty();
            mc.field_1724.method_5783(TYPING_SOUND, 0.5f, 1.0f);
        }
    }

    /**
     * Assumes the open screen is an InterfaceScreen; with any other screen the cast throws.
     */
    private InterfaceScreen getClickGUI() {
        return (InterfaceScreen) mc.field_1755;
    }
}
