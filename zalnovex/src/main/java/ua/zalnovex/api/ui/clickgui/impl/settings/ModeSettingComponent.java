/*
 * Lets the user step through the options of a mode setting. render draws the name and, in a box
 * below it, the current mode centred. mouseClicked checks the same box and moves the index one
 * forward for the left button or one back for the right, wrapping at either end. It then stores
 * the mode and marks the config as changed.
 */
package ua.zalnovex.api.ui.clickgui.impl.settings;

import net.minecraft.class_332;

import ua.zalnovex.Client;
import ua.zalnovex.api.TempColor;
import ua.zalnovex.api.render.font.Fonts;
import ua.zalnovex.api.render.rect.ShapeProperties;
import ua.zalnovex.api.settings.Setting;
import ua.zalnovex.api.settings.impl.ModeSetting;
import ua.zalnovex.api.ui.clickgui.InterfaceScreen;
import ua.zalnovex.api.ui.clickgui.ModuleComponent;
import ua.zalnovex.api.ui.clickgui.api.SettingComponent;

/**
 * The setting name over a box with the current mode. A left click on the box selects the next
 * mode, a right click the previous one, wrapping around.
 */
public class ModeSettingComponent extends SettingComponent {
    public ModeSettingComponent(Setting setting, ModuleComponent moduleComponent) {
        super(setting, moduleComponent);
    }

    @Override
    public void init() {
        width = 119.5f;
        // Leaves room for the name line and for the 13-high box, which runs from y + 12 to y + 25.
        height = 27f;
    }

    @Override
    public void render(class_332 context, float x, float y, int mouseX, int mouseY, float delta) {
        super.render(context, x, y, mouseX, mouseY, delta);
        ModeSetting setting = (ModeSetting) getSetting();
        float alpha = ((InterfaceScreen) mc.field_1755).getAlpha().getValue();
        Fonts.DEFAULT.get(12).drawString(context.method_51448(), getTranslatedName(), x + 5f, y + 3f, TempColor.getTextPrimary().alpha(alpha).getRGB());
        rectangle.render(ShapeProperties.create(context.method_51448(), x + 5f, y + 12f, width - 10f, 13f)
                .round(2f)
                .thickness(1f)
                .outlineColor(TempColor.getClientColor().alpha(alpha * 0.5f).getRGB())
                .color(TempColor.getModuleBackground().alpha(alpha).getRGB())
                .build());
        String mode = setting.getCurrentMode();
        // The text is centred across the whole row; the box is inset by 5 on both sides, so it has
        // the same centre.
        float modeX = x + (width - Fonts.DEFAULT.get(12).getStringWidth(mode)) / 2f;
        Fonts.DEFAULT.get(12).drawString(context.method_51448(), mode, modeX, y + 12f + (13f - Fonts.DEFAULT.get(12).getStringHeight(mode)) / 2f, TempColor.getClientColor().alpha(alpha).getRGB());
    }

    @Override
    public void mouseClicked(double mouseX, double mouseY, int button) {
        // Only buttons 0 and 1 go on, and the bounds are the box's own.
        if (button > 1 || mouseX < x + 5f || mouseX > x + width - 5f || mouseY < y + 12f || mouseY > y + 25f) return;
        ModeSetting setting = (ModeSetting) getSetting();
        int count = setting.getModes().size();
        // Adding count - 1 steps back one without a negative remainder. With 3 modes at index 0, a
        // right click gives (0 + 2) % 3 = 2, the last mode; a left click at 2 gives 3 % 3 = 0. A
        // setting with no modes divides by zero here.
        int index = (setting.getIndex() + (button == 0 ? 1 : count - 1)) % count;
        setting.setCurrentMode(setting.getModes().get(index));
        Client.getInstance().getConfigManager().markDirty();
    }
}
