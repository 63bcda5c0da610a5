/*
 * Shows a module's description in a fading tooltip above a hovered GUI element after a short hover
 * delay. The caller runs update every frame with the hovered module and the element's bounds. It
 * restarts a timer when the module changes, sets shouldShow once 300 ms have passed, and drives
 * the alpha animation toward 1 or 0. render then reads the stored module, bounds and alpha, wraps
 * the description and draws a rounded panel with centered lines. reset drops all state and zeroes
 * alpha at once.
 */
package ua.zalnovex.api.ui.clickgui.components;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import net.minecraft.class_332;

import ua.zalnovex.api.TempColor;
import ua.zalnovex.api.animation.Animation;
import ua.zalnovex.api.animation.Easing;
import ua.zalnovex.api.interfaces.QuickImports;
import ua.zalnovex.api.render.font.Fonts;
import ua.zalnovex.api.render.rect.ShapeProperties;
import ua.zalnovex.client.modules.Module;

@Getter
@Setter
public class ModuleTooltip implements QuickImports {

    private Module module;
    private float guiX, guiY, guiWidth;

    private final Animation alphaAnimation = new Animation(Easing.EASE_OUT_CUBIC, 150);

    /**
     * Time in milliseconds at which the current module started being hovered; it is 0 when none is
     * tracked.
     */
    private long hoverStartTime = 0;
    private boolean shouldShow = false;
    private static final long HOVER_DELAY = 300;

    private static final float PADDING = 10;

    public void update(Module module, boolean hovered, float guiX, float guiY, float guiWidth) {
        if (hovered && module != null && module.getDescription() != null && !module.getDescription().isEmpty()) {
            // Moving onto a different module restarts the delay, so its tooltip stays hidden for
            // another 300 ms.
            if (this.module != module) {
                this.module = module;
                this.hoverStartTime = System.currentTimeMillis();
                this.shouldShow = false;
            }

            if (System.currentTimeMillis() - hoverStartTime >= HOVER_DELAY) {
                shouldShow = true;
            }

            this.guiX = guiX;
            this.guiY = guiY;
            this.guiWidth = guiWidth;
        } else {
            shouldShow = false;

            // The module is kept until alpha falls below 0.01, so render can still draw its text
            // while the tooltip fades out.
            if (alphaAnimation.getValue() < 0.01f) {
                this.module = null;
                this.hoverStartTime = 0;
            }
        }

        // Must run on every call, hovered or not, or the fade in or out would stall.
        alphaAnimation.run(shouldShow ? 1.0f : 0.0f);
    }

    public void render(class_332 context, int screenWidth, int screenHeight) {
        if (module == null || alphaAnimation.getValue() < 0.01f) return;

        blur.setup();

        String description = module.getDescription();
        if (description == null || description.isEmpty()) return;

        float alpha = alphaAnimation.getValue();

        float maxWidth = 220;
        // Lines are wrapped to 220 - 2 * 10 = 200 px, so the panel is at most 220 px wide unless a
        // single word is wider.
        List<String> lines = wrapText(description, maxWidth - PADDING * 2);

        float lineHeight = 14;
        float textHeight = lines.size() * lineHeight;

        float maxLineWidth = 0;
        for (String line : lines) {
            float lineWidth = Fonts.DEFAULT.get(13).getStringWidth(line);
            if (lineWidth > maxLineWidth) {
                maxLineWidth = lineWidth;
            }
        }

        // The panel shrinks to the widest wrapped line; a 120 px widest line gives a 140 px wide
        // panel.
        float tooltipWidth = maxLineWidth + PADDING * 2;
        float tooltipHeight = textHeight + PADDING * 2;

        // Centered above the hovered element, kept inside the screen edges
        float tooltipX = guiX + (guiWidth - tooltipWidth) / 2;
        float tooltipY = guiY - tooltipHeight - 10;

        // Keeps a 10 px margin at the sides and top; the bottom is not clamped. For example, guiX
        // 0, guiWidth 100 and tooltipWidth 140 give x = -20, which is moved to 10.
        if (tooltipX < 10) tooltipX = 10;
        if (tooltipX + tooltipWidth > screenWidth - 10) {
            tooltipX = screenWidth - tooltipWidth - 10;
        }

        if (tooltipY < 10) tooltipY = 10;


        blur.render(
                ShapeProperties.create(context.method_51448(), tooltipX, tooltipY, tooltipWidth, tooltipHeight)
                        .round(6)
                        .softness(1.5f)
                        .thickness(1.5f)
                        .outlineColor(TempColor.getClientColor().alpha(alpha * 0.3f).getRGB())
                        .color(TempColor.getModuleBackground().alpha(alpha * 0.95f).getRGB())
                        .build()
        );

        float textBlockHeight = lines.size() * lineHeight;
        // The text block is as tall as textHeight, so this works out to tooltipY + 10 + 2.
        float startY = tooltipY + (tooltipHeight - textBlockHeight) / 2 + 2;

        for (String line : lines) {
            float lineWidth = Fonts.DEFAULT.get(13).getStringWidth(line);
            float lineX = tooltipX + (tooltipWidth - lineWidth) / 2;

            Fonts.DEFAULT.get(13).drawString(
                    context.method_51448(),
                    line,
                    lineX,
                    startY,
                    TempColor.getTextPrimary().alpha(alpha).getRGB()
            );

            startY += lineHeight;
        }
    }

    private List<String> wrapText(String text, float maxWidth) {
        List<String> lines = new ArrayList<>();
        // A word wider than maxWidth is never split; it takes a line on its own.
        String[] words = text.split(" ");
        StringBuilder currentLine = new StringBuilder();

        for (String word : words) {
            String testLine = currentLine.length() == 0 ? word : currentLine + " " + word;
            float testWidth = Fonts.DEFAULT.get(13).getStringWidth(testLine);

            // A line is broken only when it already holds a word, so the first word always goes
            // onto the line.
            if (testWidth > maxWidth && currentLine.length() > 0) {
                lines.add(currentLine.toString());
                currentLine = new StringBuilder(word);
            } else {
                if (currentLine.length() > 0) {
                    currentLine.append(" ");
                }
                currentLine.append(word);
            }
        }

        if (currentLine.length() > 0) {
            lines.add(currentLine.toString());
        }

        return lines;
    }

    public void reset() {
        this.module = null;
        this.shouldShow = false;
        this.hoverStartTime = 0;
        // Setting the value directly hides the tooltip without a fade-out.
        this.alphaAnimation.setValue(0.0f);
    }
}
