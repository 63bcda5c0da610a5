/*
 * Renders a multi-select setting as a label over a group of sub-components, one for each
 * BooleanSetting the MultiModeSetting holds, wrapped into rows no wider than 110 units. init
 * rebuilds the sub-components and estimates the height with the same wrapping pass that render
 * repeats to position them. render then replaces that estimate with the height of the rows it
 * actually drew. Clicks are forwarded unchanged to the sub-components.
 */
package ua.zalnovex.api.ui.clickgui.impl.settings;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

import net.minecraft.class_332;

import ua.zalnovex.api.TempColor;
import ua.zalnovex.api.render.font.Fonts;
import ua.zalnovex.api.settings.Setting;
import ua.zalnovex.api.settings.impl.BooleanSetting;
import ua.zalnovex.api.settings.impl.MultiModeSetting;
import ua.zalnovex.api.ui.clickgui.InterfaceScreen;
import ua.zalnovex.api.ui.clickgui.ModuleComponent;
import ua.zalnovex.api.ui.clickgui.api.SettingComponent;

@Getter
public class MultiModeSettingComponent extends SettingComponent {
    /**
     * Set in init from the parent setting and stays null until init runs.
     */
    private MultiModeSetting multiModeSetting;

    private final List<SubComponent> subComponents = new ArrayList<>();

    private float rightMargin = 5f;
    /**
     * Height of the label strip above the option rows; both height formulas and the row start
     * offset build on it.
     */
    private float notExpandedHeight = 15f;

    public MultiModeSettingComponent(Setting parent, ModuleComponent moduleComponent) {
        super(parent, moduleComponent);
    }

    @Override
    public void init() {
        this.width = 119.5f;

        // Clearing first lets init run again without duplicating sub-components.
        subComponents.clear();

        // Rejects any other setting type before any sub-component is built.
        if (!(getSetting() instanceof MultiModeSetting)) {
            throw new IllegalArgumentException("MultiModeSettingComponent only supports MultiModeSetting, got: " + getSetting().getClass().getSimpleName());
        }

        multiModeSetting = (MultiModeSetting) getSetting();
        List<BooleanSetting> boolSettings = multiModeSetting.getBoolSettings();
        for (BooleanSetting setting : boolSettings) {
            SubComponent component = new SubComponent(setting, this);
            subComponents.add(component);
            component.init();
        }

        // Lay out sub components in wrapped rows to compute the total height
        float offsetX = 0f;
        float offsetY = 0f;
        float maxWidth = 110f;
        float gap = 3f;
        for (SubComponent component : subComponents) {
            // Wraps before a component that would cross maxWidth, e.g. widths of 40 with gap 3
            // place at 0 and 43, then 86 + 40 = 126 > 110 moves the third to a new row.
            if (offsetX + component.getWidth() > maxWidth) {
                offsetX = 0f;
                offsetY += component.getHeight() + gap;
            }
            offsetX += component.getWidth() + gap;
        }
        // Extra room below the rows is added only when options exist, so no options gives 15 - 3 =
        // 12 and a single row gives 15 + 9 - 3 = 21.
        if (!subComponents.isEmpty()) {
            offsetY += 9f;
        }

        this.height = notExpandedHeight + offsetY - 3f;

        super.init();
    }

    @Override
    public void render(class_332 context, float x, float y, int mouseX, int mouseY, float delta) {
        float alpha = getClickGUI().getAlpha().getValue();

        float offsetX = 0f;
        float offsetY = 0f;

        float maxWidth = 110f;
        float gap = 3f;

        // Rows start 7 units below the top, and the label is drawn 8 units above that, at y - 1.
        float startY = y + notExpandedHeight - 8f;

        Fonts.DEFAULT.get(14).drawString(context.method_51448(), getTranslatedName(), x + 5f, startY - 8f, TempColor.getTextPrimary().alpha(alpha).getRGB());

        for (SubComponent component : subComponents) {
            if (offsetX + component.getWidth() > maxWidth) {
                offsetX = 0f;
                offsetY += component.getHeight() + gap;
            }
            component.render(context, x + 5f + offsetX, startY + offsetY, mouseX, mouseY, delta);
            offsetX += component.getWidth() + gap;
        }

        // Overwrites the init estimate with the drawn layout, e.g. a single row gives 20, before
        // the base class renders.
        this.height = notExpandedHeight + offsetY + 5f;
        super.render(context, x, y, mouseX, mouseY, delta);
    }

    @Override
    public void mouseClicked(double mouseX, double mouseY, int button) {
        // No hit test here: every sub-component receives each click.
        for (SubComponent component : subComponents) {
            component.mouseClicked(mouseX, mouseY, button);
        }
    }

    /**
     * Assumes the open screen is an InterfaceScreen; with any other screen the cast throws.
     */
    private InterfaceScreen getClickGUI() {
        return (InterfaceScreen) mc.field_1755;
    }
}
