/*
 * Keeps the filter text that ModuleScreen matches module names against. It draws that text in a
 * box, shows a placeholder while the text is empty and the field unfocused, and blinks a cursor at
 * the end of the text while focused. Appending a character and deleting the last one are the only
 * edits.
 */
package ua.zalnovex.api.ui.clickgui.components;

import lombok.Getter;
import lombok.Setter;

import net.minecraft.class_332;

import org.lwjgl.glfw.GLFW;

import ua.zalnovex.api.TempColor;
import ua.zalnovex.api.interfaces.QuickImports;
import ua.zalnovex.api.render.font.Fonts;
import ua.zalnovex.api.render.rect.ShapeProperties;
import ua.zalnovex.api.ui.clickgui.InterfaceScreen;

/**
 * The module filter field in the sidebar header. A left click inside focuses it, a left click
 * outside, Enter or Escape drops the focus; the text stays until the screen is built again.
 */
@Getter
@Setter
public class SearchBar implements QuickImports {
    /**
     * The cap checked in charTyped; typing stops once the text has 24 characters.
     */
    private static final int MAX_LENGTH = 24;

    private float x, y, width, height;
    private String searchText = "";
    private boolean focused;

    public SearchBar(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void render(class_332 context, int mouseX, int mouseY, float partialTicks) {
        // Fades with the click GUI when drawn inside it; otherwise it is fully opaque.
        float alpha = mc.field_1755 instanceof InterfaceScreen gui ? gui.getAlpha().getValue() : 1f;
        int outline = focused ? TempColor.getClientColor().alpha(alpha * 0.28f).getRGB() : TempColor.getSearchBorderUnfocused().alpha(alpha).getRGB();
        rectangle.render(ShapeProperties.create(context.method_51448(), x, y, width, height)
                .round(2f)
                .thickness(1f)
                .outlineColor(outline)
                .color(TempColor.getSearchBackground().alpha(alpha).getRGB())
                .build());

        boolean empty = searchText.isEmpty();
        // While focused and empty, the drawn string is empty, so only the cursor shows.
        String text = empty && !focused ? "Search..." : searchText;
        int color = (empty ? TempColor.getTextPlaceholder() : TempColor.getTextPrimary()).alpha(alpha).getRGB();
        float textX = x + 4f;
        float textY = y + (height - Fonts.DEFAULT.get(12).getStringHeight(text)) / 2f;
        context.method_44379((int) x, (int) y, (int) (x + width), (int) (y + height));
        Fonts.DEFAULT.get(12).drawString(context.method_51448(), text, textX, textY, color);
        // Blinks by wall-clock time: the cursor is visible for the first 500 ms of each second.
        if (focused && System.currentTimeMillis() % 1000 < 500) {
            // Placed after the whole text, since edits happen only at the end.
            float cursorX = textX + Fonts.DEFAULT.get(12).getStringWidth(searchText);
            rectangle.render(ShapeProperties.create(context.method_51448(), cursorX, y + 3f, 1.0, height - 6f)
                    .round(0f)
                    .color(TempColor.getCursorColor().alpha(alpha).getRGB())
                    .build());
        }
        context.method_44380();
    }

    public void mouseClicked(double mouseX, double mouseY, int button) {
        if (button != 0) return;
        // Any left click tests focus again, so a click elsewhere unfocuses the field; other
        // buttons leave focus as it is.
        focused = mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    public void keyPressed(int keyCode, int scanCode, int modifiers) {
        if (!focused) return;
        switch (keyCode) {
            // Enter and Escape only drop focus; the text is kept.
            case GLFW.GLFW_KEY_ESCAPE, GLFW.GLFW_KEY_ENTER -> focused = false;
            case GLFW.GLFW_KEY_BACKSPACE -> {
                // Removes one UTF-16 unit, so a surrogate pair takes two presses.
                if (!searchText.isEmpty()) searchText = searchText.substring(0, searchText.length() - 1);
            }
        }
    }

    public void charTyped(char codePoint, int modifiers) {
        // Control characters such as tab and newline are skipped, as is any input past the cap.
        if (!focused || Character.isISOControl(codePoint) || searchText.length() >= MAX_LENGTH) return;
        searchText += codePoint;
    }

    public boolean isEmpty() {
        return searchText.isEmpty();
    }
}
