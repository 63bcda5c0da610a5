/*
 * Draws a row for an on/off setting and flips it on a left click. render draws the base row, the
 * setting's name and a small box filled with the client colour while the setting is on.
 * mouseClicked tests the click against the component's x, y, width and height fields, not the
 * render arguments, then inverts the value and tells the config manager there is something to
 * save.
 */
package ua.zalnovex.api.ui.clickgui.impl.settings;

import net.minecraft.class_332;

import ua.zalnovex.Client;
import ua.zalnovex.api.TempColor;
import ua.zalnovex.api.render.font.Fonts;
import ua.zalnovex.api.render.rect.ShapeProperties;
import ua.zalnovex.api.settings.Setting;
import ua.zalnovex.api.settings.impl.BooleanSetting;
import ua.zalnovex.api.ui.clickgui.InterfaceScreen;
import ua.zalnovex.api.ui.clickgui.ModuleComponent;
import ua.zalnovex.api.ui.clickgui.api.SettingComponent;

/**
 * The setting name with a check box at the right; a left click on the row flips the setting.
 */
public class BooleanSettingComponent extends SettingComponent {
    public BooleanSettingComponent(Setting setting, ModuleComponent moduleComponent) {
        super(setting, moduleComponent);
    }

    @Override
    public void init() {
        width = 119.5f;
        height = 14f;
    }

    @Override
    public void render(class_332 context, float x, float y, int mouseX, int mouseY, float delta) {
        super.render(context, x, y, mouseX, mouseY, delta);
        // The open screen is cast to InterfaceScreen, so this may only render while that screen is
        // shown; its fade value scales the alpha of every colour drawn below.
        float alpha = ((InterfaceScreen) mc.field_1755).getAlpha().getValue();
        boolean on = ((BooleanSetting) getSetting()).isEnabled();
        Fonts.DEFAULT.get(12).drawString(context.method_51448(), getTranslatedName(), x + 5f, y + 4f, TempColor.getTextPrimary().alpha(alpha).getRGB());
        // An 8 by 8 box placed 15 from the right edge; y + 3 centres it in the 14-high row, since
        // (14 - 8) / 2 = 3.
        rectangle.render(ShapeProperties.create(context.method_51448(), x + width - 15f, y + 3f, 8f, 8f)
                .round(2f)
                .thickness(1f)
                .outlineColor(TempColor.getClientColor().alpha(alpha * 0.5f).getRGB())
                .color(on ? TempColor.getClientColor().alpha(alpha).getRGB() : TempColor.getModuleBackground().alpha(alpha).getRGB())
                .build());
    }

    @Override
    public void mouseClicked(double mouseX, double mouseY, int button) {
        // Left button only, and the whole row counts, so a click on the name toggles too.
        if (button == 0 && mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height) {
            BooleanSetting setting = (BooleanSetting) getSetting();
            setting.setEnabled(!setting.isEnabled());
            Client.getInstance().getConfigManager().markDirty();
        }
    }
}
