/*
 * Shows a number setting with its value and a filled bar, and sets it by pressing and dragging. A
 * press inside the bar area sets the dragging flag and applies the mouse position. Drag events
 * apply it again while the flag is set, and any release clears it. update turns the mouse x into a
 * 0 to 1 fraction, and apply, which subclasses may replace, turns that fraction into the value.
 */
package ua.zalnovex.api.ui.clickgui.impl.settings;

import net.minecraft.class_332;

import ua.zalnovex.Client;
import ua.zalnovex.api.TempColor;
import ua.zalnovex.api.render.font.Fonts;
import ua.zalnovex.api.render.rect.ShapeProperties;
import ua.zalnovex.api.settings.Setting;
import ua.zalnovex.api.settings.impl.SliderSetting;
import ua.zalnovex.api.ui.clickgui.InterfaceScreen;
import ua.zalnovex.api.ui.clickgui.ModuleComponent;
import ua.zalnovex.api.ui.clickgui.api.SettingComponent;

/**
 * The setting name and value over a bar. A left click on the bar and a drag after it set the value
 * from the mouse position, rounded to the setting's step.
 */
public class SliderSettingComponent extends SettingComponent {
    /**
     * Set only by a press on the bar; while it is set, dragging past either end holds the value at
     * min or max.
     */
    private boolean dragging;

    public SliderSettingComponent(Setting setting, ModuleComponent moduleComponent) {
        super(setting, moduleComponent);
    }

    @Override
    public void init() {
        width = 119.5f;
        height = 22f;
    }

    @Override
    public void render(class_332 context, float x, float y, int mouseX, int mouseY, float delta) {
        super.render(context, x, y, mouseX, mouseY, delta);
        SliderSetting setting = (SliderSetting) getSetting();
        float alpha = ((InterfaceScreen) mc.field_1755).getAlpha().getValue();
        int textColor = TempColor.getTextPrimary().alpha(alpha).getRGB();
        // Shown with two decimals: 3.14159 becomes 314 / 100f = 3.14.
        String value = String.valueOf(Math.round(setting.getValue() * 100f) / 100f);
        Fonts.DEFAULT.get(12).drawString(context.method_51448(), getTranslatedName(), x + 5f, y + 3f, textColor);
        Fonts.DEFAULT.get(12).drawString(context.method_51448(), value, x + width - 5f - Fonts.DEFAULT.get(12).getStringWidth(value), y + 3f, textColor);

        float barWidth = width - 10f;
        // How far the value is through its range: min 0, max 10 and value 2.5 give 0.25, a fill of
        // 27.375 of the 109.5 bar.
        float fill = (setting.getValue() - setting.getMin()) / (setting.getMax() - setting.getMin());
        rectangle.render(ShapeProperties.create(context.method_51448(), x + 5f, y + 15f, barWidth, 3f)
                .round(1.5f)
                .color(TempColor.getModuleBackground().alpha(alpha).getRGB())
                .build());
        // Clamped so a value outside min..max never draws past either end of the bar.
        rectangle.render(ShapeProperties.create(context.method_51448(), x + 5f, y + 15f, barWidth * Math.max(0f, Math.min(1f, fill)), 3f)
                .round(1.5f)
                .color(TempColor.getClientColor().alpha(alpha).getRGB())
                .build());
    }

    @Override
    public void mouseClicked(double mouseX, double mouseY, int button) {
        // The press area starts 4 above the 3-high bar at y + 15 and runs to the row's bottom,
        // inside the 5-wide margins.
        if (button == 0 && mouseX >= x + 5f && mouseX <= x + width - 5f && mouseY >= y + 11f && mouseY <= y + height) {
            dragging = true;
            update(mouseX);
        }
    }

    @Override
    public void mouseDragged(double mouseX, double mouseY, int button) {
        if (dragging) update(mouseX);
    }

    @Override
    public void mouseReleased(double mouseX, double mouseY, int button) {
        dragging = false;
    }

    private void update(double mouseX) {
        // A mouse at x + 60 gives (60 - 5) / 109.5, about 0.502; outside the bar it clamps to 0 or
        // 1.
        apply((float) Math.max(0, Math.min(1, (mouseX - x - 5f) / (width - 10f))));
    }

    /**
     * Sets the setting from the bar position (0 at the left end, 1 at the right end).
     */
    protected void apply(float progress) {
        SliderSetting setting = (SliderSetting) getSetting();
        float min = setting.getMin(), max = setting.getMax(), step = setting.getStep();
        float value = min + (max - min) * progress;
        // Snaps to the nearest step counted from min. With min 0, step 0.5 and value 5.02, 5.02 /
        // 0.5 = 10.04 rounds to 10, giving 5.0. A step of 0 or less means no snapping.
        if (step > 0) value = min + Math.round((value - min) / step) * step;
        // Snapping can pass max when the range is not a whole number of steps: with max 10 and
        // step 4, a value of 10 becomes 3 * 4 = 12 and is clamped back to 10.
        value = Math.max(min, Math.min(max, value));
        // Writes the value and marks the config only on a change, so a small drag within one step
        // does nothing.
        if (value != setting.getValue()) {
            setting.setValue(value);
            Client.getInstance().getConfigManager().markDirty();
        }
    }
}
