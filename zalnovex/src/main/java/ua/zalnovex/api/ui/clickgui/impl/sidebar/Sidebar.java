/*
 * Draws and drives the click GUI's left sidebar: a list of category tabs, a search bar, a collapse
 * toggle icon, and the blurred sidebar background and header strip. Each frame render copies
 * position and size from the current InterfaceScreen, then draws background, header, tabs,
 * separators, search bar and toggle in that order. Tab rows sit at fixed 18-unit steps from one
 * start offset, and init, renderTabs and mouseClicked repeat the same arithmetic so that hit tests
 * line up with what is drawn. Four per-category animation maps drive colour fade, underline width,
 * sideways protrusion and icon scale. renderTab picks their targets each frame, and init snaps
 * them to their end values. The screen's collapse progress blends tab position, label and
 * underline alpha, and values below 0.5 count as collapsed.
 */
package ua.zalnovex.api.ui.clickgui.impl.sidebar;

import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.Color;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.Getter;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_332;

import org.joml.Vector4f;

import ua.zalnovex.Client;
import ua.zalnovex.api.TempColor;
import ua.zalnovex.api.animation.Animation;
import ua.zalnovex.api.animation.Easing;
import ua.zalnovex.api.render.font.Fonts;
import ua.zalnovex.api.render.rect.ShapeProperties;
import ua.zalnovex.api.ui.clickgui.InterfaceScreen;
import ua.zalnovex.api.ui.clickgui.api.MenuComponent;
import ua.zalnovex.api.ui.clickgui.components.SearchBar;
import ua.zalnovex.client.modules.api.ModuleCategory;
import ua.zalnovex.client.modules.api.ServerModule;
import ua.zalnovex.client.modules.api.ServerType;
import ua.zalnovex.client.servers.ServerDetector;

@Getter
public class Sidebar extends MenuComponent {
    private static final float ICON_TOP_MARGIN = 10f;
    private static final float ICON_BOTTOM_MARGIN = 15f;
    private static final float SEPARATOR_BOTTOM_MARGIN = 11f;
    /**
     * Vertical step between consecutive tab rows. It is used identically for drawing, for hit
     * testing and for the selector target.
     */
    private static final float TAB_GAP = 18f;
    private static final int DISPLAY_SIZE = 8;
    /**
     * Icons are 64x64 textures. Drawing one at DISPLAY_SIZE 8 uses a scale of 8/64 = 0.125, and at
     * icon scale 1.5 it uses 12/64.
     */
    private static final int TEXTURE_SIZE = 64;

    /**
     * The OPEN texture is shown while the sidebar counts as collapsed, and the CLOSE texture while
     * it is expanded.
     */
    private static final class_2960 TOGGLE_ICON_CLOSE = class_2960.method_60655("adaptivevisuals", "textures/ui/categories-close.png");
    private static final class_2960 TOGGLE_ICON_OPEN = class_2960.method_60655("adaptivevisuals", "textures/ui/categories-open.png");

    /**
     * Built once in the constructor, so whether the SERVER category is listed reflects the server
     * state when this Sidebar was created.
     */
    private final List<ModuleCategory> categories;
    private float iconTopMargin;

    private SearchBar searchBar;
    /**
     * selectorY is snapped to targetSelectorY only the first time init finds the saved category.
     * Later clicks change only the target.
     */
    private final Animation selectorY = new Animation(Easing.EASE_OUT_CUBIC, 200);

    private final Animation selectorAlpha = new Animation(Easing.EASE_OUT_CUBIC, 150);
    private float targetSelectorY = 0;
    /**
     * Guards the one-time snap, so a later init call does not reset selectorY.
     */
    private boolean selectorInitialized = false;

    /**
     * Filled in the constructor for every listed category, so get() on these maps returns non-null
     * for any element of categories.
     */
    private final Map<ModuleCategory, Animation> underlineAnimations = new HashMap<>();
    private final Map<ModuleCategory, Animation> protrusionAnimations = new HashMap<>();
    private final Map<ModuleCategory, Animation> whiteColorAnimations = new HashMap<>();
    private final Map<ModuleCategory, Animation> iconScaleAnimations = new HashMap<>();

    /**
     * Set to 99.5 in init. The search bar is centred on this fixed width rather than on the live
     * width, so it does not slide while the sidebar collapses.
     */
    private float defaultWidth;
    private final float minWidth = 30f;

    /**
     * Computed during renderToggleButton and read by mouseClicked, so a click is tested against
     * the previous frame's mouse position.
     */
    @Getter
    private boolean toggleButtonHovered = false;

    /**
     * Cleared at the start of every render and set by any tab whose hit box contains the mouse.
     */
    @Getter
    private boolean categoryHovered = false;

    public Sidebar() {
        // Every category except SERVER is kept. SERVER is kept only on a server whose type is
        // known, and only when at least one SERVER module either has no ServerModule annotation or
        // targets that server type.
        this.categories = Arrays.stream(ModuleCategory.values())
                .filter(category -> {
                    if (category == ModuleCategory.SERVER) {
                        if (!ServerDetector.isOnServer()) {
                            return false;
                        }

                        ServerType currentServer = ServerDetector.getCurrentServerType();
                        if (currentServer == null) {
                            return false;
                        }

                        return Client.getInstance().getModuleManager().getModules().stream()
                                .anyMatch(module -> {
                                    if (module.getCategory() == ModuleCategory.SERVER) {
                                        ServerModule serverModule = module.getClass().getAnnotation(ServerModule.class);
                                        // A SERVER module without the annotation counts as
                                        // applying to every server type.
                                        if (serverModule == null) {
                                            return true;
                                        }
                                        return serverModule.server() == currentServer;
                                    }
                                    return false;
                                });
                    }
                    return true;
                })
                .collect(Collectors.toList());

        // Active tabs use EASE_OUT_BACK for underline and protrusion, so those values can briefly
        // overshoot 1 before settling.
        for (ModuleCategory category : categories) {
            underlineAnimations.put(category, new Animation(Easing.EASE_OUT_BACK, 350));
            protrusionAnimations.put(category, new Animation(Easing.EASE_OUT_BACK, 300));

            whiteColorAnimations.put(category, new Animation(Easing.EASE_OUT_CUBIC, 250));

            iconScaleAnimations.put(category, new Animation(Easing.EASE_OUT_CUBIC, 200));
        }
    }

    @Override
    public void init() {
        defaultWidth = 99.5F;
        // With assertions disabled, a null screen fails with a NullPointerException on the next
        // line instead.
        assert getClickGUI() != null;
        width = getClickGUI().getSidebarWidth();
        height = getClickGUI().getHeight();
        x = getClickGUI().getX();
        y = getClickGUI().getY();

        iconTopMargin = ICON_TOP_MARGIN;

        // Centres the 69-wide bar on the default width: 99.5 / 2 - 34.5 = 15.25 from x, ending at
        // 84.25, with its centre at 49.75.
        float searchBarX = x + defaultWidth / 2F - 34.5F;
        float searchBarY = getClickGUI().getY() + 5.5F;
        searchBar = new SearchBar(searchBarX, searchBarY, 69F, 13F);


        float separatorHeight = 0.5F;
        // Start offset 10 + 15 + 0.5 + 11 = 36.5, so the first tab row sits at y + 41.5 and each
        // following row 18 lower.
        float offset = iconTopMargin + ICON_BOTTOM_MARGIN + separatorHeight + SEPARATOR_BOTTOM_MARGIN;

        for (ModuleCategory category : categories) {
            if (category == InterfaceScreen.getSavedCategory()) {
                // The selector sits 2 above the tab row, as in handleTabClick. For the third
                // category this is y + 41.5 + 36 - 2 = y + 75.5.
                targetSelectorY = y + 5F + offset - 2;
                if (!selectorInitialized) {
                    selectorY.setValue(targetSelectorY);
                    selectorInitialized = true;
                }
            }

            offset += TAB_GAP;
        }

        this.selectorAlpha.setValue(1f);


        // Snaps every animation to its end state, so the saved category appears highlighted
        // immediately when the GUI opens, with no transition. Only the active tab starts at icon
        // scale 1.5.
        for (ModuleCategory category : categories) {
            if (category == InterfaceScreen.getSavedCategory()) {

                underlineAnimations.get(category).setValue(1f);
                protrusionAnimations.get(category).setValue(1f);
                whiteColorAnimations.get(category).setValue(1f);
                iconScaleAnimations.get(category).setValue(1.5f);
            } else {

                underlineAnimations.get(category).setValue(0f);
                protrusionAnimations.get(category).setValue(0f);
                whiteColorAnimations.get(category).setValue(0f);
                iconScaleAnimations.get(category).setValue(1f);
            }
        }

        // Called last, after position, search bar and animation values are set.
        super.init();
    }

    @Override
    public void render(class_332 context, int mouseX, int mouseY, float partialTicks) {
        var clickGUI = getClickGUI();
        if (clickGUI == null) return;

        // Refreshed every frame because the screen may move, and its sidebar width changes while
        // collapsing.
        this.width = clickGUI.getSidebarWidth();
        this.x = clickGUI.getX();
        this.y = clickGUI.getY();

        // Prepares the blur shape used by both renderBackground and renderHeader below, so it must
        // come before them.
        blur.setup();

        categoryHovered = false;

        renderBackground(context);
        renderHeader(context);

        // The region passed here starts 24 units below the top, matching the header height, and is
        // closed by the call right after renderTabs.
        context.method_44379((int) x, (int) (y + 24),
                (int) (x + width), (int) (y + height));
        renderTabs(context, mouseX, mouseY);
        context.method_44380();

        // Separators, search bar and toggle are drawn after the tabs and outside the tab region.
        renderSeparators(context);
        renderSearchBar(context, mouseX, mouseY, partialTicks);
        renderToggleButton(context, mouseX, mouseY);

        super.render(context, mouseX, mouseY, partialTicks);
    }

    private void renderToggleButton(class_332 context, int mouseX, int mouseY) {
        var clickGUI = getClickGUI();
        if (clickGUI == null) return;

        float alpha = clickGUI.getAlpha().getValue();

        float size = 8f;

        // Positioned from the whole GUI width, not the sidebar width: its left edge is x +
        // guiWidth - 16, which leaves 8 units to the right edge.
        float buttonX = x + clickGUI.getWidth() - 8f - size;
        float buttonY = y + 6f;

        toggleButtonHovered = mouseX >= buttonX && mouseX <= buttonX + size
                && mouseY >= buttonY && mouseY <= buttonY + size;

        int a = (int) (alpha * 255);
        // Packs the fade alpha into the top byte over white. For example, alpha 0.5 gives a = 127
        // and the colour 0x7FFFFFFF.
        int colorWithAlpha = (a << 24) | 0xFFFFFF;

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Translating to the button corner and scaling by 8/64 makes the 64-unit texture cover the
        // 8-unit button. The matrix is restored after drawing.
        context.method_51448().method_22903();
        context.method_51448().method_46416(buttonX, buttonY, 0);

        float scale = size / TEXTURE_SIZE;
        context.method_51448().method_22905(scale, scale, 1.0f);

        // Uses the same 0.5 threshold as renderTab and handleTabClick, so the icon flips at the
        // same moment the tabs change mode.
        boolean isCollapsed = getCollapseProgress() < 0.5f;
        class_2960 icon = isCollapsed ? TOGGLE_ICON_OPEN : TOGGLE_ICON_CLOSE;

        context.method_25291(
                class_1921::method_62277,
                icon,
                0, 0,
                0, 0,
                TEXTURE_SIZE, TEXTURE_SIZE,
                TEXTURE_SIZE, TEXTURE_SIZE,
                colorWithAlpha
        );

        context.method_51448().method_22909();

        RenderSystem.disableBlend();
    }

    public boolean isSearchBarHovered(int mouseX, int mouseY) {
        if (searchBar == null) {
            return false;
        }

        // Bounds are inclusive on all four edges. It returns false until init has created the bar.
        return mouseX >= searchBar.getX() && mouseX <= searchBar.getX() + searchBar.getWidth() &&
               mouseY >= searchBar.getY() && mouseY <= searchBar.getY() + searchBar.getHeight();
    }

    public boolean isCategoryHovered(int mouseX, int mouseY) {
        return categoryHovered;
    }

    private float getCollapseProgress() {
        return getClickGUI().getCollapseProgress();
    }

    // Interpolates the tab position between the collapsed and expanded sidebar layouts
    private float getCategoryX() {
        float progress = getCollapseProgress();
        // Expanded rows start at x + 13 and collapsed rows at x + 7. At progress 0.5 the result is
        // x + 10.
        float expandedX = x + 13f;
        float collapsedX = (x + 11F) - 4F;
        return collapsedX + (expandedX - collapsedX) * progress;
    }

    @Override
    public void mouseClicked(double mouseX, double mouseY, int button) {

        // Returns early, so a click on the toggle never reaches the search bar or the tabs.
        if (toggleButtonHovered && button == 0) {

            getClickGUI().toggleCollapse();
            return;
        }

        // Every click is passed to the search bar, whatever its position, and the bar decides for
        // itself.
        if (searchBar != null) {
            searchBar.mouseClicked(mouseX, mouseY, button);
        }

        float separatorHeight = 0.5F;
        // Same start offset as renderTabs, so clickable rows match drawn rows.
        float offset = iconTopMargin + ICON_BOTTOM_MARGIN + separatorHeight + SEPARATOR_BOTTOM_MARGIN;

        for (int i = 0; i < categories.size(); i++) {
            ModuleCategory category = categories.get(i);
            float tabY = y + 5F + offset;

            handleTabClick(mouseX, mouseY, button, category, tabY);

            offset += TAB_GAP;
        }

        super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public void keyPressed(int keyCode, int scanCode, int modifiers) {
        if (searchBar != null) {
            searchBar.keyPressed(keyCode, scanCode, modifiers);
        }

        super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public void charTyped(char codePoint, int modifiers) {
        if (searchBar != null) {
            searchBar.charTyped(codePoint, modifiers);
        }

        super.charTyped(codePoint, modifiers);
    }

    private InterfaceScreen getClickGUI() {
        // Casts whatever screen is current. If that screen is not an InterfaceScreen, the cast
        // throws ClassCastException.
        return (InterfaceScreen) mc.field_1755;
    }

    public String getSearchText() {
        // Before init there is no bar, so search text is empty and search counts as inactive.
        return searchBar != null ? searchBar.getSearchText() : "";
    }

    public boolean isSearchActive() {
        return searchBar != null && !searchBar.isEmpty();
    }

    public void focusSearch() {
        if (searchBar != null) {
            searchBar.setFocused(true);
        }
    }

    public boolean isSearchFocused() {
        return searchBar != null && searchBar.isFocused();
    }

    private void renderTab(class_332 context, float tabY, int mouseX, int mouseY, ModuleCategory category) {
        boolean isActive = category == InterfaceScreen.getSavedCategory();
        float alpha = this.getClickGUI().getAlpha().getValue();
        float collapseProgress = getCollapseProgress();
        boolean isCollapsed = collapseProgress < 0.5f;

        Animation categoryWhiteColor = whiteColorAnimations.get(category);
        Animation underlineWidth = underlineAnimations.get(category);
        Animation categoryProtrusion = protrusionAnimations.get(category);
        Animation iconScale = iconScaleAnimations.get(category);

        float checkWidth = 70f;
        float baseX = getCategoryX();
        float protrusionProgress = categoryProtrusion.getValue();
        // Protrusion shifts an active tab up to 4 units right, scaled by collapse progress, so
        // fully collapsed tabs never shift.
        float tabX = baseX + protrusionProgress * 4f * collapseProgress;
        // The hit box is 70 x 14 and starts 2 above the row, regardless of collapse state.
        boolean hovered = isHovered(tabX, tabY - 2, checkWidth, 14, mouseX, mouseY);

        // When collapsed, hovering only enlarges the icon to 1.5. When expanded, the icon always
        // returns to scale 1 and only the active state matters.
        if (isCollapsed) {
            if (isActive) {
                categoryWhiteColor.run(1f);
                underlineWidth.run(1f);
                categoryProtrusion.run(1f);
                iconScale.run(1.5f);
            } else if (hovered) {
                categoryWhiteColor.run(0f);
                underlineWidth.run(0f);
                categoryProtrusion.run(0f);
                iconScale.run(1.5f);
            } else {
                categoryWhiteColor.run(0f);
                underlineWidth.run(0f);
                categoryProtrusion.run(0f);
                iconScale.run(1f);
            }
        } else {
            if (isActive) {
                categoryWhiteColor.run(1f);
                underlineWidth.run(1f);
                categoryProtrusion.run(1f);
            } else {
                categoryWhiteColor.run(0f);
                underlineWidth.run(0f);
                categoryProtrusion.run(0f);
            }
            iconScale.run(1f);
        }

        float whiteProgress = categoryWhiteColor.getValue();

        Color secondaryColor = TempColor.getTextSecondary().alpha(alpha).getColor();
        Color whiteColor = new Color(255, 255, 255, (int) (alpha * 255));

        // Linear blend from the secondary text colour to white. With whiteProgress 0.5 and a
        // secondary red of 100, r = 100 + 155 * 0.5 = 177.
        int r = (int) (secondaryColor.getRed() + (whiteColor.getRed() - secondaryColor.getRed()) * whiteProgress);
        int g = (int) (secondaryColor.getGreen() + (whiteColor.getGreen() - secondaryColor.getGreen()) * whiteProgress);
        int b = (int) (secondaryColor.getBlue() + (whiteColor.getBlue() - secondaryColor.getBlue()) * whiteProgress);
        int a = (int) (secondaryColor.getAlpha() + (whiteColor.getAlpha() - secondaryColor.getAlpha()) * whiteProgress);

        // Only alpha is clamped. An overshooting ease is therefore bounded before the Color
        // constructor sees the alpha.
        a = Math.min(255, Math.max(0, a));

        Color color = new Color(r, g, b, a);

        if (hovered) {
            categoryHovered = true;
        }

        // Nothing is drawn for the tab while the GUI fade is at or below 0.05.
        if (alpha > 0.05) {
            String name = category.getDisplayName();

            float currentScale = iconScale.getValue();
            float scaledSize = DISPLAY_SIZE * currentScale;

            // Keeps the icon centred as it grows. At scale 1.5 the size is 12, so the icon shifts
            // 2 units left and up.
            float iconX = tabX - (scaledSize - DISPLAY_SIZE) / 2f;
            float iconY = tabY + 1f - (scaledSize - DISPLAY_SIZE) / 2f;

            int colorWithAlpha = color.getRGB();

            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();

            context.method_51448().method_22903();
            context.method_51448().method_46416(iconX, iconY, 0);

            float scale = scaledSize / TEXTURE_SIZE;
            context.method_51448().method_22905(scale, scale, 1.0f);

            // The selected texture is used only in collapsed mode for the active or hovered tab.
            class_2960 iconTexture =
                isCollapsed && (isActive || hovered) ?
                category.getSelectedIconTexture() :
                category.getIconTexture();
            context.method_25291(
                    class_1921::method_62277,
                    iconTexture,
                    0, 0,
                    0, 0,
                    TEXTURE_SIZE, TEXTURE_SIZE,
                    TEXTURE_SIZE, TEXTURE_SIZE,
                    colorWithAlpha
            );

            context.method_51448().method_22909();

            RenderSystem.disableBlend();

            // Label alpha follows collapse progress, so labels fade out as the sidebar collapses.
            float textAlpha = collapseProgress;

            if (textAlpha > 0.01f) {
                // The label starts 13 units after the tab x: 8 for the icon plus a 5-unit gap.
                float textX = tabX + 8f + 5f;
                float textY = tabY + Fonts.DEFAULT.get(14).getStringHeight(name) / 2F - 5.5F;

                float dividerX = x + width;
                // The label is drawn only if it starts at least 5 units before the sidebar's right
                // edge, and it is clipped 3 units short of that edge.
                if (textX < dividerX - 5f) {
                    float maxTextWidth = dividerX - textX - 5f;

                    if (maxTextWidth > 0) {
                        int textR = color.getRed();
                        int textG = color.getGreen();
                        int textB = color.getBlue();
                        int textA = Math.min(255, Math.max(0, (int) (color.getAlpha() * textAlpha)));

                        Color textColor = new Color(textR, textG, textB, textA);

                        context.method_44379((int) textX, (int) (tabY - 5f), (int) (dividerX - 3f), (int) (tabY + 15f));
                        Fonts.DEFAULT.get(14).drawString(context.method_51448(), name, textX, textY, textColor.getRGB());
                        context.method_44380();
                    }
                }
            }

            float underlineProgress = underlineWidth.getValue();
            float underlineAlpha = underlineProgress * collapseProgress;

            if (underlineAlpha > 0.01f) {
                // Underline length spans the icon and the label. For a 40-wide label the full
                // width is 53, and at progress 0.5 it is 26.5.
                float underlineMaxWidth = 13F + Fonts.DEFAULT.get(14).getStringWidth(name);
                float underlineCurrentWidth = underlineMaxWidth * underlineProgress;
                float underlineY = tabY + 12F;

                // Widths of 0.5 or less are skipped, which avoids drawing a sliver as the
                // underline shrinks.
                if (underlineCurrentWidth > 0.5f) {
                    int underlineR = color.getRed();
                    int underlineG = color.getGreen();
                    int underlineB = color.getBlue();
                    int underlineA = Math.min(255, Math.max(0, (int) (color.getAlpha() * underlineAlpha)));

                    Color underlineColor = new Color(underlineR, underlineG, underlineB, underlineA);

                    rectangle.render(ShapeProperties.create(context.method_51448(), tabX, underlineY, underlineCurrentWidth, 1.5)
                            .round(0.75f)
                            .color(underlineColor.getRGB()).build());
                }
            }
        }
    }

    private void handleTabClick(double mouseX, double mouseY, int button, ModuleCategory category, float tabY) {
        // Only the primary button switches categories.
        if (button != 0) return;

        float collapseProgress = getCollapseProgress();
        boolean isCollapsed = collapseProgress < 0.5f;

        float tabX = getCategoryX();

        // Collapsed tabs are clickable only on the icon's current scaled square, raised by 2.
        // Expanded tabs use the same 70 x 14 box as the hover test in renderTab.
        if (isCollapsed) {
            boolean isActive = category == InterfaceScreen.getSavedCategory();
            Animation iconScale = iconScaleAnimations.get(category);
            float currentScale = iconScale.getValue();
            float scaledSize = DISPLAY_SIZE * currentScale;
            float iconX = tabX - (scaledSize - DISPLAY_SIZE) / 2f;
            float iconY = tabY + 1f - (scaledSize - DISPLAY_SIZE) / 2f;

            float clickWidth = scaledSize;
            float clickHeight = scaledSize;

            if (isHovered(iconX, iconY - 2, clickWidth, clickHeight, mouseX, mouseY)) {
                getClickGUI().switchScreen(category);
                // Records the selector row for the clicked tab, matching the value init computes
                // for the saved category.
                targetSelectorY = tabY - 2;
            }
        } else {
            float clickWidth = 70f;
            float clickHeight = 14;

            if (isHovered(tabX, tabY - 2, clickWidth, clickHeight, mouseX, mouseY)) {
                getClickGUI().switchScreen(category);
                targetSelectorY = tabY - 2;
            }
        }
    }

    @Override
    protected boolean isHovered(float x, float y, float width, float height, double mouseX, double mouseY) {
        // Inclusive on all edges, so a point exactly on the border counts as inside.
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    private void renderBackground(class_332 context) {
        float alpha = this.getClickGUI().getAlpha().getValue();

        // Stops 8 units short of the sidebar width, at the vertical separator. Two corners are
        // rounded with the screen's radius.
        blur.render(ShapeProperties.create(context.method_51448(), x, y, width - 8, height)
                .round(new Vector4f(0, 0, getClickGUI().round, getClickGUI().round))
                .color(TempColor.getSidebarBackground().alpha(alpha).getRGB())
                .build());
    }

    private void renderHeader(class_332 context) {
        float alpha = this.getClickGUI().getAlpha().getValue();

        // Starts 8.5 units left of the sidebar's right edge and spans guiWidth - width + 8.5, so
        // it ends at x + guiWidth.
        blur.render(ShapeProperties.create(context.method_51448(), x + width - 8.5F, y, getClickGUI().getWidth() - width + 8.5F, 24.0)
                .round(new Vector4f(getClickGUI().round, 0, 0, 0))
                .color(TempColor.getSidebarBackground().alpha(alpha).getRGB())
                .build());
    }

    private void renderTabs(class_332 context, int mouseX, int mouseY) {
        float separatorHeight = 0.5F;
        float offset = iconTopMargin + ICON_BOTTOM_MARGIN + separatorHeight + SEPARATOR_BOTTOM_MARGIN;

        for (int i = 0; i < categories.size(); i++) {
            ModuleCategory category = categories.get(i);
            float tabY = y + 5F + offset;
            renderTab(context, tabY, mouseX, mouseY, category);
            offset += TAB_GAP;
        }
    }

    private void renderSeparators(class_332 context) {
        float alpha = this.getClickGUI().getAlpha().getValue();

        // A horizontal line at y + 23.5 runs under the header across the GUI width. A vertical
        // line at x + width - 8 runs from just below it to the bottom.
        rectangle.render(ShapeProperties.create(context.method_51448(), x + 0.5F, y + 23.5F, getClickGUI().getWidth() - 0.5F, 1.0)
                .round(0)
                .color(TempColor.getSeparatorHorizontal().alpha(alpha).getRGB())
                .build());

        rectangle.render(ShapeProperties.create(context.method_51448(), x + width - 8F, y + 24.5F, 1.0, height - 24.5F)
                .round(0)
                .color(TempColor.getSeparatorVertical().alpha(alpha).getRGB())
                .build());
    }

    private void renderSearchBar(class_332 context, int mouseX, int mouseY, float partialTicks) {
        if (searchBar != null) {

            // Same formula as init, reapplied each frame so the bar follows the screen when it
            // moves.
            float searchBarX = x + defaultWidth / 2F - 34.5F;
            float searchBarY = getClickGUI().getY() + 5.5F;
            searchBar.setX(searchBarX);
            searchBar.setY(searchBarY);

            searchBar.render(context, mouseX, mouseY, partialTicks);
        }
    }
}
