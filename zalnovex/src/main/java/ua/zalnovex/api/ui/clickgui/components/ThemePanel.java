/*
 * Draws a narrow side panel with one coloured button per Theme and switches the active theme
 * through ThemeManager when a button is left-clicked. init must run before render or mouse
 * handling, because it sets the position, size and scroll limit that every other method reads.
 * render and isThemeButtonHovered each compute the same button layout from scrollOffset, so
 * hit-testing matches what is drawn. Each theme owns an Animation whose value moves toward 1 while
 * it is selected; render uses that value to blend the button outline.
 */
package ua.zalnovex.api.ui.clickgui.components;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_332;

import ua.zalnovex.api.TempColor;
import ua.zalnovex.api.animation.Animation;
import ua.zalnovex.api.animation.Easing;
import ua.zalnovex.api.interfaces.QuickImports;
import ua.zalnovex.api.render.font.Fonts;
import ua.zalnovex.api.render.rect.ShapeProperties;
import ua.zalnovex.api.theme.Theme;
import ua.zalnovex.api.theme.ThemeManager;
import ua.zalnovex.api.util.color.ColorUtility;

public class ThemePanel implements QuickImports {
    // Position and size
    private float x, y, width, height;
    /**
     * Also used for the title offset and the clip bounds, so changing it moves the buttons and
     * their hit areas together.
     */
    private float cornerRadius = 6.0f;
    private float padding = 8.0f;

    // Theme buttons
    private float themeButtonHeight = 18.0f;
    private float themeButtonSpacing = 4.0f;

    // Animations
    private Map<Theme, Animation> themeAnimations = new HashMap<>();

    // Hover states
    private Map<Theme, Boolean> themeHovered = new HashMap<>();

    /**
     * Each animation starts at its final value, so the selected theme already shows its full
     * selection state on the first frame instead of fading in.
     */
    public ThemePanel() {
        // Initialize animations for each theme
        for (Theme theme : Theme.values()) {
            Animation anim = new Animation(Easing.EASE_OUT_CUBIC, 200);
            anim.setValue(theme == ThemeManager.getCurrentTheme() ? 1.0f : 0.0f);
            themeAnimations.put(theme, anim);
            themeHovered.put(theme, false);
        }
    }

    /**
     * Worked example: the first button sits at y + 8 + 20 = y + 28 and each later one is 22 px
     * lower, so twelve themes need 264 px; with guiHeight 200 the visible area is 200 - 16 - 20 =
     * 164 and maxScroll becomes 100.
     */
    public void init(float guiX, float guiY, float guiWidth, float guiHeight) {
        // Small panel at the right side of the whole GUI
        this.width = 80;
        this.height = guiHeight;
        this.x = guiX + guiWidth + 10; // 10 pixels to the right of the GUI
        this.y = guiY;

        // Calculate max scroll
        float titleHeight = 20.0f;
        float contentHeight = Theme.values().length * (themeButtonHeight + themeButtonSpacing);
        float availableHeight = height - padding * 2 - titleHeight;
        // Clamped at 0 so a panel tall enough for every button cannot scroll at all.
        this.maxScroll = Math.max(0, contentHeight - availableHeight);
    }

    // Scroll
    private float scrollOffset = 0;
    private float maxScroll = 0;

    /**
     * Draws the blurred background and title, then the buttons inside a clip region that starts
     * below the title, so buttons scrolled past either edge are cut off rather than drawn over the
     * title or outside the panel.
     */
    public void render(class_332 context, int mouseX, int mouseY, float alpha) {
        blur.setup();
        blur.render(ShapeProperties.create(context.method_51448(), x, y, width, height)
                .round(cornerRadius)
                .softness(1.5f)
                .thickness(2.5f)
                .outlineColor(TempColor.getGuiBorder().alpha(alpha).getRGB())
                .color(TempColor.getGuiBackground().alpha(alpha).getRGB())
                .build());

        // Panel title "THEME"
        String title = "THEME";
        float titleWidth = Fonts.DEFAULT.get(14).getStringWidth(title);
        float titleX = x + (width - titleWidth) / 2;
        float titleY = y + padding + 2;
        Fonts.DEFAULT.get(14).drawString(context.method_51448(), title, titleX, titleY, TempColor.getTextPrimary().alpha(alpha).getRGB());

        // Scrollable container with clipping (below the title)
        float minY = y + padding + 20.0f;
        float maxY = y + height - padding;

        // Set up clipping for scrollable content (vanilla clipping)
        context.method_44379((int) x, (int) minY, (int) (x + width), (int) maxY);

        // Render theme buttons with scroll offset
        float currentY = titleY + 18 - scrollOffset;
        for (Theme theme : Theme.values()) {
            Animation anim = themeAnimations.get(theme);
            boolean isSelected = theme == ThemeManager.getCurrentTheme();
            // Runs every frame toward 1 for the current theme and 0 for all others, so a newly
            // chosen theme fades in while the old one fades out.
            anim.run(isSelected ? 1.0f : 0.0f);
            float selection = anim.getValue();

            boolean hovered = isThemeButtonHovered(theme, mouseX, mouseY);
            themeHovered.put(theme, hovered);

            // Theme button background
            float buttonAlpha = alpha * (hovered ? 1.0f : 0.85f);
            int themeColor = theme.getClientColor().alpha(buttonAlpha * 0.7f).getRGB();
            // The selected theme's outline turns to the text colour as its animation runs
            int outlineColor = ColorUtility.blend(theme.getClientColor().alpha(buttonAlpha).getRGB(),
                    TempColor.getTextPrimary().alpha(buttonAlpha).getRGB(), selection);

            blur.render(
                    ShapeProperties.create(context.method_51448(), x + padding, currentY, width - padding * 2, themeButtonHeight)
                            .round(3)
                            .softness(1.5f)
                            .thickness(2.5f)
                            .outlineColor(outlineColor)
                            .color(themeColor)
                            .build()
            );

            // The step must stay themeButtonHeight + themeButtonSpacing to match the per-ordinal
            // offset used for hit-testing.
            currentY += themeButtonHeight + themeButtonSpacing;
        }

        // Disable clipping
        context.method_44380();
    }

    public void mouseClicked(double mouseX, double mouseY, int button) {
            // Only button 0 (left click) selects a theme; any other button does nothing.
            if (button == 0) {
                // Left click - select theme
                for (Theme theme : Theme.values()) {
                    if (isThemeButtonHovered(theme, (int) mouseX, (int) mouseY)) {
                        ThemeManager.setTheme(theme);
                        // Buttons do not overlap, so at most one can match and the loop stops
                        // there.
                        break;
                    }
                }
        }
    }

    public void mouseScrolled(double mouseX, double mouseY, double amount) {
        if (isHovered((int) mouseX, (int) mouseY)) {
            // A positive amount lowers the offset and moves the list back toward the top; each
            // unit scrolls 10 px.
            scrollOffset -= (float) amount * 10.0f;
            scrollOffset = Math.max(0, Math.min(maxScroll, scrollOffset));
        }
    }

    /**
     * Rebuilds the button's position from its ordinal, so the result depends on Theme declaration
     * order matching the order of Theme.values() in render.
     */
    private boolean isThemeButtonHovered(Theme theme, int mouseX, int mouseY) {
        float titleHeight = 20.0f;
        float contentStartY = y + padding + titleHeight;
        float contentEndY = y + height - padding;

        int index = theme.ordinal();
        float buttonY = y + padding + titleHeight + index * (themeButtonHeight + themeButtonSpacing) - scrollOffset;

        // Check if button is visible in scrollable area
        if (buttonY < contentStartY || buttonY + themeButtonHeight > contentEndY) {
            // A button that is only partly inside the scroll area counts as not hovered, so it
            // cannot be clicked until it is scrolled fully into view.
            return false;
        }

        return mouseX >= x + padding && mouseX <= x + width - padding &&
               mouseY >= buttonY && mouseY <= buttonY + themeButtonHeight;
    }

    public boolean isHovered(int mouseX, int mouseY) {
        return mouseX >= x && mouseX <= x + width &&
               mouseY >= y && mouseY <= y + height;
    }

    // Getters
    public float getX() { return x; }
    public float getWidth() { return width; }
}
