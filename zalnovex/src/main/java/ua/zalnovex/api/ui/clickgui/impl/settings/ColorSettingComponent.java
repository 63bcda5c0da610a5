/*
 * Shows a colour setting as a hue bar and lets the user drag its hue. It reuses the slider's
 * press, drag and release handling and its hit area, which covers the bar drawn at y + 15. render
 * replaces the slider's drawing but keeps the row position current, and apply turns the slider's 0
 * to 1 bar position into a hue instead of a number.
 */
package ua.zalnovex.api.ui.clickgui.impl.settings;

import java.awt.Color;

import net.minecraft.class_332;

import ua.zalnovex.Client;
import ua.zalnovex.api.TempColor;
import ua.zalnovex.api.render.font.Fonts;
import ua.zalnovex.api.render.rect.ShapeProperties;
import ua.zalnovex.api.settings.Setting;
import ua.zalnovex.api.settings.impl.ColorSetting;
import ua.zalnovex.api.ui.clickgui.InterfaceScreen;
import ua.zalnovex.api.ui.clickgui.ModuleComponent;

/**
 * The setting name with a swatch of the colour, over a hue bar. A left click on the bar and a drag
 * after it set the hue, keeping the colour's saturation, brightness and alpha; the dragging is the
 * slider's.
 */
public class ColorSettingComponent extends SliderSettingComponent {
    /**
     * The hue bar is drawn as this many solid segments; on a 109.5 wide bar each is about 4.56
     * wide.
     */
    private static final int HUE_STEPS = 24;

    public ColorSettingComponent(Setting setting, ModuleComponent moduleComponent) {
        super(setting, moduleComponent);
    }

    @Override
    public void init() {
        width = 119.5f;
        height = 24f;
    }

    @Override
    public void render(class_332 context, float x, float y, int mouseX, int mouseY, float delta) {
        // The slider's own drawing is not wanted; only the row position the drag hit-tests against.
        this.x = x;
        this.y = y;
        Color color = ((ColorSetting) getSetting()).getColor();
        float alpha = ((InterfaceScreen) mc.field_1755).getAlpha().getValue();
        // The screen alpha is clamped to 0..1, scaled to 0..255 and moved to the top byte: 0.5
        // gives 127, so 0x7F000000. It replaces the colour's own alpha in the swatch and in the
        // bar segments.
        int a = (int) (Math.max(0f, Math.min(1f, alpha)) * 255) << 24;
        Fonts.DEFAULT.get(12).drawString(context.method_51448(), getTranslatedName(), x + 5f, y + 3f, TempColor.getTextPrimary().alpha(alpha).getRGB());
        rectangle.render(ShapeProperties.create(context.method_51448(), x + width - 15f, y + 2f, 10f, 8f)
                .round(2f)
                .color(a | (color.getRGB() & 0xFFFFFF))
                .build());

        float barWidth = width - 10f;
        float segment = barWidth / HUE_STEPS;
        for (int i = 0; i < HUE_STEPS; i++) {
            // Segment i has hue i / 24 at full saturation and brightness, so segment 6 is hue
            // 0.25.
            int hueColor = Color.HSBtoRGB(i / (float) HUE_STEPS, 1f, 1f);
            rectangle.render(ShapeProperties.create(context.method_51448(), x + 5f + i * segment, y + 15f, segment, 5f)
                    .round(0f)
                    .color(a | (hueColor & 0xFFFFFF))
                    .build());
        }
        // The marker sits at the hue (0..1) times the bar width, less half its 1-wide line; a grey
        // colour has hue 0 and puts the marker at the left end.
        float hue = Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), null)[0];
        rectangle.render(ShapeProperties.create(context.method_51448(), x + 5f + hue * barWidth - 0.5f, y + 14f, 1.0, 7f)
                .round(0f)
                .color(TempColor.getTextPrimary().alpha(alpha).getRGB())
                .build());
    }

    @Override
    protected void apply(float hue) {
        ColorSetting setting = (ColorSetting) getSetting();
        Color color = setting.getColor();
        float[] hsb = Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), null);
        // Saturation and brightness come from the current colour, so a grey with saturation 0
        // stays grey whatever the hue.
        int rgb = Color.HSBtoRGB(hue, hsb[1], hsb[2]) & 0xFFFFFF;
        // The old alpha goes back into the top byte, and the true flag keeps it, so a translucent
        // colour stays translucent.
        setting.setColor(new Color(rgb | color.getAlpha() << 24, true));
        Client.getInstance().getConfigManager().markDirty();
    }
}
