/*
 * Builds a setting row for each supported setting when constructed, then draws the module as a
 * header card whose outline and name use the client colour while it is on. ModuleScreen sets its
 * position, width and the expanded and binding flags, and calls computeHeight during layout. While
 * expanded, render stacks the rows under the header.
 */
package ua.zalnovex.api.ui.clickgui;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import net.minecraft.class_332;

import ua.zalnovex.api.TempColor;
import ua.zalnovex.api.interfaces.QuickImports;
import ua.zalnovex.api.render.font.Fonts;
import ua.zalnovex.api.render.rect.ShapeProperties;
import ua.zalnovex.api.settings.Setting;
import ua.zalnovex.api.settings.impl.BooleanSetting;
import ua.zalnovex.api.settings.impl.ColorSetting;
import ua.zalnovex.api.settings.impl.ModeSetting;
import ua.zalnovex.api.settings.impl.MultiModeSetting;
import ua.zalnovex.api.settings.impl.SliderSetting;
import ua.zalnovex.api.settings.impl.TextSetting;
import ua.zalnovex.api.ui.clickgui.api.SettingComponent;
import ua.zalnovex.api.ui.clickgui.impl.settings.BooleanSettingComponent;
import ua.zalnovex.api.ui.clickgui.impl.settings.ColorSettingComponent;
import ua.zalnovex.api.ui.clickgui.impl.settings.ModeSettingComponent;
import ua.zalnovex.api.ui.clickgui.impl.settings.MultiModeSettingComponent;
import ua.zalnovex.api.ui.clickgui.impl.settings.SliderSettingComponent;
import ua.zalnovex.api.ui.clickgui.impl.settings.TextSettingComponent;
import ua.zalnovex.client.modules.Module;

/**
 * One module in a category page: a header with the module name, coloured while the module is on,
 * and below it the module's setting components while it is opened.
 */
@Getter
@Setter
public class ModuleComponent implements QuickImports {
    /**
     * The height of the clickable header band, and of the whole card while it is collapsed.
     */
    public static final float HEADER_HEIGHT = 20f;
    private static final float SETTING_GAP = 2f;

    private final Module module;
    private final List<SettingComponent> settingComponents = new ArrayList<>();
    private boolean expanded, binding;
    private float x, y, width, height = HEADER_HEIGHT;

    public ModuleComponent(Module module) {
        this.module = module;
        // Rows are made once, in the module's setting order, from the settings the module has at
        // construction.
        for (Setting setting : module.getSettings()) {
            SettingComponent component = create(setting);
            if (component != null) settingComponents.add(component);
        }
    }

    /**
     * Maps a setting to its row by concrete type, checked in order; any other Setting subclass
     * gets null and so no row.
     */
    private SettingComponent create(Setting setting) {
        if (setting instanceof BooleanSetting) return new BooleanSettingComponent(setting, this);
        if (setting instanceof SliderSetting) return new SliderSettingComponent(setting, this);
        if (setting instanceof ModeSetting) return new ModeSettingComponent(setting, this);
        if (setting instanceof MultiModeSetting) return new MultiModeSettingComponent(setting, this);
        if (setting instanceof ColorSetting) return new ColorSettingComponent(setting, this);
        if (setting instanceof TextSetting) return new TextSettingComponent(setting, this);
        return null;
    }

    public void init() {
        settingComponents.forEach(SettingComponent::init);
        binding = false;
    }

    public void render(class_332 context, int mouseX, int mouseY, float delta) {
        // Reads the fade from the current screen, so the card may be drawn only while that screen
        // is an InterfaceScreen.
        float alpha = ((InterfaceScreen) mc.field_1755).getAlpha().getValue();
        rectangle.render(ShapeProperties.create(context.method_51448(), x, y, width, height)
                .round(4f)
                .thickness(1f)
                .outlineColor(TempColor.getClientColor().alpha(alpha * (module.isEnabled() ? 0.5f : 0.1f)).getRGB())
                .color(TempColor.getModuleBackground().alpha(alpha).getRGB())
                .build());
        int nameColor = (module.isEnabled() ? TempColor.getClientColor() : TempColor.getTextPrimary()).alpha(alpha).getRGB();
        Fonts.DEFAULT.get(14).drawString(context.method_51448(), module.getName(), x + 6f, y + (HEADER_HEIGHT - Fonts.DEFAULT.get(14).getStringHeight(module.getName())) / 2f, nameColor);
        // A pending bind shows "..." above all else; otherwise "-" or "+" shows open or closed,
        // and nothing shows when the module has no rows.
        String state = binding ? "..." : !settingComponents.isEmpty() ? (expanded ? "-" : "+") : "";
        // Right-aligned, so the string ends 6 units inside the card's right edge.
        Fonts.DEFAULT.get(12).drawString(context.method_51448(), state, x + width - 6f - Fonts.DEFAULT.get(12).getStringWidth(state), y + (HEADER_HEIGHT - Fonts.DEFAULT.get(12).getStringHeight(state)) / 2f, TempColor.getTextSecondary().alpha(alpha).getRGB());

        if (!expanded) return;
        float settingY = y + HEADER_HEIGHT;
        for (SettingComponent component : settingComponents) {
            // Centres each row in the card: a 131.25-wide card with a 120-wide row draws it 5.625
            // in from the left.
            component.render(context, x + (width - component.getWidth()) / 2f, settingY, mouseX, mouseY, delta);
            settingY += component.getHeight() + SETTING_GAP;
        }
    }

    /**
     * The component's height for the current open state, from the setting heights of the last
     * init or render.
     */
    public float computeHeight() {
        float total = HEADER_HEIGHT;
        if (expanded) {
            for (SettingComponent component : settingComponents) total += component.getHeight() + SETTING_GAP;
            // Adds a 2-unit margin below the last row; with three 14-high rows the total is 20 + 3
            // × (14 + 2) + 2 = 70.
            total += 2f;
        }
        // Stored as well as returned, so the next render draws the card at this height.
        return height = total;
    }

    public boolean isHeaderHovered(double mouseX, double mouseY) {
        // Only the header band counts, so clicks on the setting rows fall through to the rows.
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + HEADER_HEIGHT;
    }
}
