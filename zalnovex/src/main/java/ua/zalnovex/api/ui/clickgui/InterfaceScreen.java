/*
 * Draws the click GUI and routes its input. Opening centres the fixed 380x240 panel, restores the
 * static sidebar and selected category, and inits the page. Each frame draws the blurred panel,
 * then the sidebar, the page, the theme panel and the hovered module's tooltip. Clicks go to the
 * theme panel, the sidebar and the page in that order. Every input handler returns true.
 */
package ua.zalnovex.api.ui.clickgui;

import lombok.Getter;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

import ua.zalnovex.api.TempColor;
import ua.zalnovex.api.animation.Animation;
import ua.zalnovex.api.animation.Easing;
import ua.zalnovex.api.interfaces.QuickImports;
import ua.zalnovex.api.render.rect.ShapeProperties;
import ua.zalnovex.api.ui.clickgui.components.ModuleTooltip;
import ua.zalnovex.api.ui.clickgui.components.ThemePanel;
import ua.zalnovex.api.ui.clickgui.impl.module.ModuleScreen;
import ua.zalnovex.api.ui.clickgui.impl.sidebar.Sidebar;
import ua.zalnovex.client.modules.api.ModuleCategory;

/**
 * The click GUI: a centred panel with the sidebar on its left and the selected category's page on
 * its right, the theme panel beside it and the tooltip of the hovered module on top. The selected
 * category and the sidebar are kept across openings.
 */
@Getter
public class InterfaceScreen extends class_437 implements QuickImports {
    private static final float EXPANDED_SIDEBAR = 99.5f;
    private static final float COLLAPSED_SIDEBAR = 30f;

    /**
     * Static, so the tab chosen in one GUI instance is the one shown when the next instance opens.
     */
    private static ModuleCategory savedCategory = ModuleCategory.COMBAT;
    private static Sidebar sidebar;

    private final ThemePanel themePanel = new ThemePanel();
    private final ModuleTooltip tooltip = new ModuleTooltip();
    private final Animation alpha = new Animation(Easing.EASE_OUT_CUBIC, 200);
    private final Animation collapse = new Animation(Easing.EASE_OUT_CUBIC, 250);
    private boolean collapsed;
    private float x, y;
    private final float width = 380f, height = 240f;
    public float round = 6f;

    public InterfaceScreen() {
        super(class_2561.method_43470(""));
        // Starts at 1, the expanded end, so a fresh screen shows the full-width sidebar without
        // animating.
        collapse.setValue(1f);
    }

    public static ModuleCategory getSavedCategory() {
        return savedCategory;
    }

    public static Sidebar getSidebar() {
        return sidebar;
    }

    public ModuleScreen getScreen() {
        // Every category's screen must be a ModuleScreen, or this cast throws.
        return (ModuleScreen) savedCategory.getScreen();
    }

    public float getSidebarWidth() {
        // A linear blend of the two widths: progress 1 gives 99.5, progress 0 gives 30, and 0.5
        // gives 30 + 69.5 × 0.5 = 64.75.
        return COLLAPSED_SIDEBAR + (EXPANDED_SIDEBAR - COLLAPSED_SIDEBAR) * getCollapseProgress();
    }

    public float getCollapseProgress() {
        return collapse.getValue();
    }

    public void toggleCollapse() {
        collapsed = !collapsed;
        collapse.run(collapsed ? 0f : 1f);
    }

    public void switchScreen(ModuleCategory category) {
        savedCategory = category;
        tooltip.reset();
        // Inits the new page, which clears its bind and hover, resets its scroll and lays it out.
        getScreen().init();
    }

    @Override
    protected void method_25426() {
        // Centres the panel: with field_22789 = 1000, x = (1000 - 380) / 2 = 310.
        x = (field_22789 - width) / 2f;
        y = (field_22790 - height) / 2f;
        alpha.run(1f);
        if (sidebar == null) sidebar = new Sidebar();
        // A tab the sidebar does not show (Server off its server) cannot stay selected.
        if (!sidebar.getCategories().contains(savedCategory)) savedCategory = sidebar.getCategories().getFirst();
        // The sidebar is inited before the page because the page's layout reads the sidebar's
        // search text and this screen's x, y and sidebar width.
        sidebar.init();
        themePanel.init(x, y, width, height);
        tooltip.reset();
        getScreen().init();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        float a = alpha.getValue();
        blur.setup();
        blur.render(ShapeProperties.create(context.method_51448(), x, y, width, height)
                .round(round)
                .softness(1.5f)
                .thickness(2.5f)
                .outlineColor(TempColor.getGuiBorder().alpha(a).getRGB())
                .color(TempColor.getGuiBackground().alpha(a).getRGB())
                .build());
        // The tooltip is drawn last, so it sits above everything drawn before it.
        sidebar.render(context, mouseX, mouseY, delta);
        ModuleScreen screen = getScreen();
        screen.render(context, mouseX, mouseY, delta);
        themePanel.render(context, mouseX, mouseY, a);

        // The page sets its hovered header during the render just above, so the tooltip follows
        // this frame's mouse; with no header hovered, the tooltip is told to hide.
        ModuleComponent hovered = screen.getHovered();
        if (hovered != null) tooltip.update(hovered.getModule(), true, hovered.getX(), hovered.getY(), hovered.getWidth());
        else tooltip.update(null, false, 0, 0, 0);
        tooltip.render(context, field_22789, field_22790);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Read before the sidebar sees the click, so the identity check below can notice a tab
        // switch.
        ModuleScreen screen = getScreen();
        themePanel.mouseClicked(mouseX, mouseY, button);
        sidebar.mouseClicked(mouseX, mouseY, button);
        // A tab click has already switched pages; the old page does not get the click.
        if (screen == getScreen()) screen.mouseClicked(mouseX, mouseY, button);
        return true;
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        getScreen().mouseReleased(mouseX, mouseY, button);
        return true;
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        getScreen().mouseDragged(mouseX, mouseY, button);
        return true;
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Both the theme panel and the page get the scroll; the page moves only when the mouse is
        // over it.
        themePanel.mouseScrolled(mouseX, mouseY, verticalAmount);
        getScreen().mouseScrolled(mouseX, mouseY, verticalAmount);
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // A key that ends a bind goes no further; Escape closes the GUI only when no key bind,
        // text field or search takes it.
        ModuleScreen screen = getScreen();
        // Both flags are read before the page handles the key, because a bind ends inside
        // keyPressed. With a bind pending, Escape stores -1 and clears the bind, and since typing
        // was already true the GUI stays open.
        boolean binding = screen.getBinding() != null;
        boolean typing = screen.isTyping() || sidebar.isSearchFocused();
        screen.keyPressed(keyCode, scanCode, modifiers);
        if (!binding) sidebar.keyPressed(keyCode, scanCode, modifiers);
        if (keyCode == GLFW.GLFW_KEY_ESCAPE && !typing) method_25419();
        return true;
    }

    @Override
    public boolean method_25400(char codePoint, int modifiers) {
        sidebar.charTyped(codePoint, modifiers);
        getScreen().charTyped(codePoint, modifiers);
        return true;
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
