package ua.zalnovex.api.ui.clickgui.api;

import lombok.Getter;

import net.minecraft.class_332;

import ua.zalnovex.api.interfaces.QuickImports;

/**
 * A rectangular part of the click GUI. The hooks do nothing here, so subclasses override only the
 * input they use and may still call super.
 */
@Getter
public abstract class MenuComponent implements QuickImports {
    protected float x, y, width, height;

    public void init() {
    }

    public void render(class_332 context, int mouseX, int mouseY, float partialTicks) {
    }

    public void mouseClicked(double mouseX, double mouseY, int button) {
    }

    public void keyPressed(int keyCode, int scanCode, int modifiers) {
    }

    public void charTyped(char codePoint, int modifiers) {
    }

    protected boolean isHovered(float x, float y, float width, float height, double mouseX, double mouseY) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }
}
