package ua.zalnovex.client.modules.impl.other.interfaces;

import lombok.Getter;
import lombok.Setter;

import net.minecraft.class_1309;
import net.minecraft.class_4587;

import ua.zalnovex.api.TempColor;
import ua.zalnovex.api.events.impl.render.EventRender2D;
import ua.zalnovex.api.interfaces.QuickImports;
import ua.zalnovex.api.render.font.Fonts;
import ua.zalnovex.api.render.rect.ShapeProperties;
import ua.zalnovex.api.render.rect.impl.UIBackground;
import ua.zalnovex.client.modules.impl.other.interfaces.api.UIElement;

/**
 * Shows the living entity under the crosshair: its name, its health and a health bar in the client
 * colour. Nothing is drawn while no living entity is targeted.
 */
public class TargetHudUI implements UIElement, QuickImports {

    @Getter
    private final UIBackground uiBackground = new UIBackground();

    // Позиция и размеры UI
    @Getter
    @Setter
    private float posX = 300f, posY = 200f;
    @Getter
    @Setter
    private float width = 100f, height = 30f;

    @Override
    public void render(EventRender2D eventRender2D) {
        if (mc.field_1724 == null || mc.field_1687 == null) return;
        if (!(mc.field_1692 instanceof class_1309 target)) return;

        uiBackground.setup();
        class_4587 matrices = eventRender2D.getDrawContext().method_51448();

        float padding = 5f, barHeight = 3f;
        String name = target.method_5477().getString();
        String healthText = String.format("%.1f HP", target.method_6032());
        // The panel widens to fit the longer text line.
        width = Math.max(100f, Math.max(Fonts.DEFAULT.get(14).getStringWidth(name), Fonts.DEFAULT.get(13).getStringWidth(healthText)) + padding * 2);

        uiBackground.render(ShapeProperties.create(matrices, posX, posY, width, height)
                .round(4f)
                .softness(1.5f)
                .thickness(2.5f)
                .outlineColor(TempColor.getClientColor().alpha(0.28f).getRGB())
                .color(TempColor.getModuleBackground().getRGB())
                .build());

        Fonts.DEFAULT.get(14).drawString(matrices, name, posX + padding, posY + 5, TempColor.getTextPrimary().getRGB());
        Fonts.DEFAULT.get(13).drawString(matrices, healthText, posX + padding, posY + 13, TempColor.getTextSecondary().getRGB());

        // The bar's length is the share of maximum health left.
        float healthShare = Math.max(0f, Math.min(1f, target.method_6032() / target.method_6063()));
        rectangle.render(ShapeProperties.create(matrices, posX + padding, posY + height - padding - barHeight, (width - padding * 2) * healthShare, barHeight)
                .round(1.5f)
                .color(TempColor.getClientColor().getRGB())
                .build());
    }
}
