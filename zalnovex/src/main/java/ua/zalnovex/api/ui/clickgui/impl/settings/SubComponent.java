/*
 * One on/off chip for an option of a MultiModeSettingComponent, which it keeps as its parent. init
 * must run before render, since it sets the label and the width from the text. render draws the
 * chip and records where it is. mouseClicked tests against that recorded place before flipping the
 * option and marking the config as changed.
 */
package ua.zalnovex.api.ui.clickgui.impl.settings;

import lombok.Getter;

import net.minecraft.class_332;

import ua.zalnovex.Client;
import ua.zalnovex.api.TempColor;
import ua.zalnovex.api.interfaces.QuickImports;
import ua.zalnovex.api.render.font.Fonts;
import ua.zalnovex.api.render.rect.ShapeProperties;
import ua.zalnovex.api.settings.impl.BooleanSetting;
import ua.zalnovex.api.ui.clickgui.InterfaceScreen;

/**
 * One option chip of a MultiModeSettingComponent: its label in a box, filled with the client colour
 * while the option is on. A left click on it flips the option.
 */
@Getter
public class SubComponent implements QuickImports {
    private final BooleanSetting setting;
    private final MultiModeSettingComponent parent;
    /**
     * Null, with width 0, until init runs.
     */
    private String label;
    private float x, y, width, height;

    public SubComponent(BooleanSetting setting, MultiModeSettingComponent parent) {
        this.setting = setting;
        this.parent = parent;
    }

    public void init() {
        label = setting.getName();
        // Leaves 4 of padding on each side, matching the text drawn at x + 4.
        width = Fonts.DEFAULT.get(12).getStringWidth(label) + 8f;
        height = 12f;
    }

    public void render(class_332 context, float x, float y, int mouseX, int mouseY, float delta) {
        // Kept for mouseClicked; until the first render, the chip sits at 0, 0.
        this.x = x;
        this.y = y;
        float alpha = ((InterfaceScreen) mc.field_1755).getAlpha().getValue();
        boolean on = setting.isEnabled();
        // Filled with the client colour at 0.6 of the screen alpha while on; the outline is at
        // half alpha.
        rectangle.render(ShapeProperties.create(context.method_51448(), x, y, width, height)
                .round(3f)
                .thickness(1f)
                .outlineColor(TempColor.getClientColor().alpha(alpha * 0.5f).getRGB())
                .color(on ? TempColor.getClientColor().alpha(alpha * 0.6f).getRGB() : TempColor.getModuleBackground().alpha(alpha).getRGB())
                .build());
        int textColor = (on ? TempColor.getTextPrimary() : TempColor.getTextSecondary()).alpha(alpha).getRGB();
        // Centred vertically: the text starts (12 - text height) / 2 below the chip's top.
        Fonts.DEFAULT.get(12).drawString(context.method_51448(), label, x + 4f, y + (height - Fonts.DEFAULT.get(12).getStringHeight(label)) / 2f, textColor);
    }

    public void mouseClicked(double mouseX, double mouseY, int button) {
        if (button == 0 && mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height) {
            setting.setEnabled(!setting.isEnabled());
            Client.getInstance().getConfigManager().markDirty();
        }
    }
}
