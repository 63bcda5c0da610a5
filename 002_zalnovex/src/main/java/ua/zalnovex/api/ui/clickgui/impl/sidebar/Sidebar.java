/*
 * Draws and handles input for the left sidebar of the click GUI: a blurred background, a header
 * strip, a column of category tabs, separators, a search bar and a collapse toggle. All positions
 * are taken from the InterfaceScreen that is the current screen, and they are re-read on every
 * render, so the sidebar follows the window when it moves or collapses. init must run before
 * render or input, because it creates the search bar and snaps each tab's animations to the saved
 * category. During render, hover flags are set that mouseClicked later reads, so clicks act on the
 * layout of the last frame drawn.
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
import net.minecraft.class_4587;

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

    /**
     * These margins together fix where the tabs start: 10 + 15 + 0.5 + 11 = 36.5 below the top
     * plus PADDING, so the first tab sits at y + 41.5, and each following tab sits TAB_GAP lower.
     */
    private static final float PADDING = 5f;
    private static final float ICON_TOP_MARGIN = 10f;
    private static final float ICON_BOTTOM_MARGIN = 15f;
    private static final float SEPARATOR_BOTTOM_MARGIN = 11f;
    private static final float TAB_GAP = 18f;
    /**
     * Icons are 64×64 textures drawn at 8 px, a matrix scale of 8 / 64 = 0.125.
     */
    private static final int DISPLAY_SIZE = 8;
    private static final int TEXTURE_SIZE = 64;

    private static final class_2960 TOGGLE_ICON_CLOSE = class_2960.method_60655("adaptivevisuals", "textures/ui/categories-close.png");
    private static final class_2960 TOGGLE_ICON_OPEN = class_2960.method_60655("adaptivevisuals", "textures/ui/categories-open.png");

    /**
     * Fixed once in the constructor, so a SERVER tab appears or disappears only when a new Sidebar
     * is built.
     */
    private final List<ModuleCategory> categories;
    private float iconTopMargin;
    private SearchBar searchBar;

    private Animation selectorY = new Animation(Easing.EASE_OUT_CUBIC, 200);
    private Animation selectorAlpha = new Animation(Easing.EASE_OUT_CUBIC, 150);

    private float targetSelectorY = 0f;
    private boolean selectorInitialized = false;

    /**
     * Each map holds one entry per kept category, added in the constructor; renderTab and init
     * look entries up only for categories in this list.
     */
    private final Map<ModuleCategory, Animation> underlineAnimations = new HashMap<>();
    private final Map<ModuleCategory, Animation> protrusionAnimations = new HashMap<>();
    private final Map<ModuleCategory, Animation> whiteColorAnimations = new HashMap<>();

    /**
     * Only minWidth gets the 30 initializer; defaultWidth stays 0 until init sets it.
     */
    private float defaultWidth, minWidth = 30f;

    /**
     * Both flags are set during render and read by later clicks and queries, so they describe the
     * last frame drawn.
     */
    private boolean toggleButtonHovered = false;
    private boolean categoryHovered = false;

    /**
     * A SERVER category is kept only when a server is detected, its type is known, and at least
     * one SERVER-category module either has no ServerModule annotation or names the current server
     * type. Every other category is always kept.
     */
    public Sidebar() {
        this.categories = Arrays.stream(ModuleCategory.values())
                .filter(category -> {
                    if (category == ModuleCategory.SERVER) {
                        if (!ServerDetector.isOnServer()) return false;
                        ServerType currentServer = ServerDetector.getCurrentServerType();
                        if (currentServer == null) return false;

                        return Client.getInstance().getModuleManager().getModules().stream()
                                .anyMatch(module -> {
                                    if (module.getCategory() == ModuleCategory.SERVER) {
                                        ServerModule serverModule = module.getClass().getAnnotation(ServerModule.class);
                                        // A SERVER module with no annotation counts as fitting any
                                        // server.
                                        if (serverModule == null) return true;
                                        return serverModule.server() == currentServer;
                                    }
                                    return false;
                                });
                    }
                    return true;
                })
                .collect(Collectors.toList());

        // Three animations are created per tab: the underline and protrusion use EASE_OUT_BACK, so
        // they overshoot slightly before they settle.
        for (ModuleCategory category : categories) {
            underlineAnimations.put(category, new Animation(Easing.EASE_OUT_BACK, 350));
            protrusionAnimations.put(category, new Animation(Easing.EASE_OUT_BACK, 300));
            whiteColorAnimations.put(category, new Animation(Easing.EASE_OUT_CUBIC, 250));
        }
    }

    @Override
    public void init() {
        // Search bar centring uses this fixed width, not the live sidebar width: 99.5 / 2 − 34.5 =
        // 15.25, and a 69-wide bar then centres on 49.75, half of 99.5.
        defaultWidth = 99.5f;
        width = getClickGUI().getSidebarWidth();
        height = getClickGUI().getHeight();
        x = getClickGUI().getX();
        y = getClickGUI().getY();

        iconTopMargin = ICON_TOP_MARGIN;

        float searchBarX = x + defaultWidth / 2f - 34.5f;
        float searchBarY = getClickGUI().getY() + 5.5f;
        this.searchBar = new SearchBar(searchBarX, searchBarY, 69f, 13f);

        float separatorHeight = 0.5f;
        float offset = iconTopMargin + ICON_BOTTOM_MARGIN + separatorHeight + SEPARATOR_BOTTOM_MARGIN;

        for (int i = 0; i < categories.size(); i++) {
            ModuleCategory category = categories.get(i);
            // The selector target is the saved tab's y minus 2. The animated value is snapped
            // there only the first time, so later inits leave it wherever it already is.
            if (category == InterfaceScreen.getSavedCategory()) {
                targetSelectorY = y + PADDING + offset - 2;
                if (!selectorInitialized) {
                    selectorY.setValue(targetSelectorY);
                    selectorInitialized = true;
                }
            }
            offset += TAB_GAP;
        }

        selectorAlpha.setValue(1.0f);

        // Snapping every animation to 1 for the saved tab and 0 for the rest makes a reopened GUI
        // show the current tab at once, not an animation out of stale values.
        for (ModuleCategory category : categories) {
            if (category == InterfaceScreen.getSavedCategory()) {
                underlineAnimations.get(category).setValue(1.0f);
                protrusionAnimations.get(category).setValue(1.0f);
                whiteColorAnimations.get(category).setValue(1.0f);
            } else {
                underlineAnimations.get(category).setValue(0.0f);
                protrusionAnimations.get(category).setValue(0.0f);
                whiteColorAnimations.get(category).setValue(0.0f);
            }
        }

        super.init();
    }

    @Override
    public void render(class_332 context, int mouseX, int mouseY, float partialTicks) {
        // Geometry is refreshed each frame because the click GUI can move or change sidebar width
        // while open.
        width = getClickGUI().getSidebarWidth();
        this.x = getClickGUI().getX();
        this.y = getClickGUI().getY();

        blur.setup();

        // Cleared before renderTabs, which sets it again if any tab's hit area contains the mouse.
        categoryHovered = false;

        renderBackground(context);
        renderHeader(context);

        // The drawing area is bounded to the sidebar column below the 24-px header while tabs are
        // drawn, and the following call closes it, so tab content cannot spill over the header.
        context.method_44379((int) x, (int) (y + 24),
                (int) (x + width), (int) (y + height));

        renderTabs(context, mouseX, mouseY);
        context.method_44380();

        // Separators, search bar and toggle button are drawn after the tabs, on top of them and
        // outside the tab bounds.
        renderSeparators(context);
        renderSearchBar(context, mouseX, mouseY, partialTicks);
        renderToggleButton(context, mouseX, mouseY);

        super.render(context, mouseX, mouseY, partialTicks);
    }

    /**
     * The button sits at the right edge of the whole GUI, not the sidebar: x + gui width − 8 − 8,
     * 6 px from the top.
     */
    private void renderToggleButton(class_332 context, int mouseX, int mouseY) {
        float alpha = getClickGUI().getAlpha().getValue();
        float padding = 8f;
        float buttonX = x + getClickGUI().getWidth() - padding - DISPLAY_SIZE;
        float buttonY = y + 6f;

        // Hover detection for toggle button
        toggleButtonHovered = mouseX >= buttonX && mouseX <= buttonX + DISPLAY_SIZE
                && mouseY >= buttonY && mouseY <= buttonY + DISPLAY_SIZE;

        // Puts the GUI alpha in the top byte over opaque white, e.g. alpha 0.5 gives 127 << 24 |
        // 0xFFFFFF.
        int colorWithAlpha = ((int)(alpha * 255) << 24) | 0xFFFFFF;

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        class_4587 matrices = context.method_51448();
        // Push and pop around the translate and scale keep the 0.125 scale from leaking into later
        // drawing.
        matrices.method_22903();
        matrices.method_46416(buttonX, buttonY, 0);
        float scale = DISPLAY_SIZE / (float)TEXTURE_SIZE;
        matrices.method_22905(scale, scale, 1.0f);

        // Below half collapse progress, the open icon is shown, offering to expand.
        boolean isCollapsed = getCollapseProgress() < 0.5f;
        class_2960 icon = isCollapsed ? TOGGLE_ICON_OPEN : TOGGLE_ICON_CLOSE;

        context.method_25291(class_1921::method_62277, icon,
                0, 0, 0f, 0f,
                TEXTURE_SIZE, TEXTURE_SIZE, TEXTURE_SIZE, TEXTURE_SIZE,
                colorWithAlpha);

        matrices.method_22909();
        RenderSystem.disableBlend();
    }

    /**
     * Edges are inclusive; before init there is no search bar, so this is false.
     */
    public boolean isSearchBarHovered(int mouseX, int mouseY) {
        if (searchBar == null) return false;

        return mouseX >= searchBar.getX() && mouseX <= searchBar.getX() + searchBar.getWidth() &&
                mouseY >= searchBar.getY() && mouseY <= searchBar.getY() + searchBar.getHeight();
    }

    /**
     * The coordinates are not used; the answer is the flag from the last render.
     */
    public boolean isCategoryHovered(int mouseX, int mouseY) {
        return categoryHovered;
    }

    private float getCollapseProgress() {
        return getClickGUI().getCollapseProgress();
    }

    /**
     * Interpolates between x + 13 expanded and x + (30 − 8) / 2 − 4 = x + 7 collapsed; at progress
     * 0.5 the icon sits at x + 10.
     */
    private float getCategoryX() {
        float progress = getCollapseProgress();
        float expandedX = x + 13f;

        float collapsedX = x + (minWidth - DISPLAY_SIZE) / 2f - DISPLAY_SIZE / 2f;

        return collapsedX + (expandedX - collapsedX) * progress;
    }

    /**
     * The toggle check comes first and returns, so a click on the button never reaches the search
     * bar or tabs. It relies on the hover flag from the last render.
     */
    @Override
    public void mouseClicked(double mouseX, double mouseY, int button) {
        // Handle toggle button click
        if (toggleButtonHovered && button == 0) {
            getClickGUI().toggleCollapse();
            return;
        }

        if (searchBar != null) {
            searchBar.mouseClicked(mouseX, mouseY, button);
        }

        float separatorHeight = 0.5f;
        // Must match the offsets in init and renderTabs, or click targets drift from the drawn
        // tabs.
        float offset = iconTopMargin + ICON_BOTTOM_MARGIN + separatorHeight + SEPARATOR_BOTTOM_MARGIN;

        for (int i = 0; i < categories.size(); i++) {
            ModuleCategory category = categories.get(i);
            float tabY = y + PADDING + offset;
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

    /**
     * Casts the current screen, so it throws if anything other than InterfaceScreen is open when
     * the sidebar is used.
     */
    private InterfaceScreen getClickGUI() {
        return (InterfaceScreen) mc.field_1755;
    }

    public String getSearchText() {
        // Returns an empty string before init creates the search bar.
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

    /**
     * Runs each tab's three animations toward 1 when it is the saved category and toward 0
     * otherwise. From them it derives a colour blend, a small rightward shift, and an underline,
     * all scaled by GUI alpha and collapse progress.
     */
    private void renderTab(class_332 context, float tabY, int mouseX, int mouseY, ModuleCategory category) {
        boolean isActive = category == InterfaceScreen.getSavedCategory();
        float alpha = getClickGUI().getAlpha().getValue();

        float collapseProgress = getCollapseProgress();

        Animation categoryWhiteColor = whiteColorAnimations.get(category);
        Animation underlineWidth = underlineAnimations.get(category);
        Animation categoryProtrusion = protrusionAnimations.get(category);

        if (isActive) {
            categoryWhiteColor.run(1.0f);
            underlineWidth.run(1.0f);
            categoryProtrusion.run(1.0f);
        } else {
            categoryWhiteColor.run(0.0f);
            underlineWidth.run(0.0f);
            categoryProtrusion.run(0.0f);
        }

        float whiteProgress = categoryWhiteColor.getValue();
        Color secondaryColor = TempColor.getTextSecondary().alpha(alpha).getColor();
        Color whiteColor = new Color(255, 255, 255, (int)(255 * alpha));
        // Channels are linearly blended from the secondary text colour to white; e.g. a red of 150
        // at progress 0.5 gives 150 + (255 − 150) × 0.5 = 202.
        int r = (int) (secondaryColor.getRed() + (whiteColor.getRed() - secondaryColor.getRed()) * whiteProgress);
        int g = (int) (secondaryColor.getGreen() + (whiteColor.getGreen() - secondaryColor.getGreen()) * whiteProgress);
        int b = (int) (secondaryColor.getBlue() + (whiteColor.getBlue() - secondaryColor.getBlue()) * whiteProgress);
        // Clamped to 0–255 because the EASE_OUT_BACK siblings overshoot; the white animation
        // itself is cubic, but the clamp guards the Color constructor, which rejects out-of-range
        // values.
        int blendedAlpha = Math.min(255, Math.max(0,
                (int) (secondaryColor.getAlpha() + (whiteColor.getAlpha() - secondaryColor.getAlpha()) * whiteProgress)));
        Color color = new Color(r, g, b, blendedAlpha);

        float protrusionProgress = categoryProtrusion.getValue();

        // Вычисляем X позицию иконки с учетом анимации collapse
        float baseX = getCategoryX();
        // The active tab shifts up to 4 px right, and the shift fades out as the sidebar collapses
        // so collapsed icons stay aligned.
        float tabX = baseX + protrusionProgress * 4f * collapseProgress;

        // Hover detection: collapsed, only the icon, so the area stays inside the narrow sidebar
        float hoverX = tabX;
        float hoverY = tabY - 2;
        // Expanded, the 70-px width covers icon plus label; collapsed, only the 8-px icon counts.
        float hoverW = collapseProgress < 0.5f ? DISPLAY_SIZE : 70f;
        float hoverH = 14;
        if (isHovered(hoverX, hoverY, hoverW, hoverH, mouseX, mouseY)) {
            categoryHovered = true;
        }

        // Below 5% GUI alpha nothing is drawn, although hover was still recorded above.
        if (alpha > 0.05) {
            String name = category.getDisplayName();

            float iconX = tabX;
            float iconY = tabY + 1f;

            // Draw category icon
            int colorWithAlpha = color.getRGB();

            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();

            class_4587 matrices = context.method_51448();
            matrices.method_22903();
            matrices.method_46416(iconX, iconY, 0);
            float scale = DISPLAY_SIZE / (float)TEXTURE_SIZE;
            matrices.method_22905(scale, scale, 1.0f);

            context.method_25291(class_1921::method_62277, category.getIconTexture(),
                    0, 0, 0f, 0f,
                    TEXTURE_SIZE, TEXTURE_SIZE, TEXTURE_SIZE, TEXTURE_SIZE,
                    colorWithAlpha);

            matrices.method_22909();
            RenderSystem.disableBlend();

            // Label opacity follows collapse progress, so labels fade as the sidebar narrows.
            float textAlpha = collapseProgress;
            if (textAlpha > 0.01f) {
                // Text position: icon right + 5px margin
                float textX = tabX + DISPLAY_SIZE + 5f;
                float textY = tabY + Fonts.DEFAULT.get(14).getStringHeight(name) / 2f - 5.5f;

                // Right margin for clipping
                float dividerX = x + width;
                // A label is drawn only when at least 5 px remain before the sidebar's right edge,
                // and it is bounded to end 3 px before that edge so long names are cut off, not
                // wrapped.
                if (textX < dividerX - 5) {
                    float maxTextWidth = dividerX - textX - 5;
                    if (maxTextWidth > 0) {
                        int textR = color.getRed();
                        int textG = color.getGreen();
                        int textB = color.getBlue();
                        int textA = Math.min(255, Math.max(0, (int)(color.getAlpha() * textAlpha)));
                        Color textColor = new Color(textR, textG, textB, textA);

                        context.method_44379((int) textX, (int) (tabY - 5), (int) (dividerX - 3), (int) (tabY + 15));
                        Fonts.DEFAULT.get(14).drawString(context.method_51448(), name, textX, textY, textColor.getRGB());
                        context.method_44380();
                    }
                }
            }

            // Underline proportional to text length
            float underlineProgress = underlineWidth.getValue();
            // The underline fades with collapse and grows with its own animation; its full width
            // is 13 px (icon plus gap) plus the label width, so it spans icon and text.
            float underlineAlpha = underlineProgress * collapseProgress;
            if (underlineAlpha > 0.01f) {
                float underlineMaxWidth = 13f + Fonts.DEFAULT.get(14).getStringWidth(name);
                float underlineCurrentWidth = underlineMaxWidth * underlineProgress;
                float underlineY = tabY + DISPLAY_SIZE + 4f;

                // Widths of half a pixel or less are skipped, avoiding a sliver at the start of
                // the animation.
                if (underlineCurrentWidth > 0.5f) {
                    int underlineR = color.getRed();
                    int underlineG = color.getGreen();
                    int underlineB = color.getBlue();
                    int underlineA = Math.min(255, Math.max(0, (int)(color.getAlpha() * underlineAlpha)));
                    Color underlineColor = new Color(underlineR, underlineG, underlineB, underlineA);

                    rectangle.render(ShapeProperties.create(context.method_51448(), tabX, underlineY, underlineCurrentWidth, 1.5)
                            .round(0.75f).color(underlineColor.getRGB()).build());
                }
            }
        }
    }

    /**
     * Uses the unshifted category x, without the protrusion offset that renderTab adds. Only the
     * left button switches the screen and moves the selector target to the tab top minus 2.
     */
    private void handleTabClick(double mouseX, double mouseY, int button, ModuleCategory category, float tabY) {
        float tabX = getCategoryX();

        float hoverX = tabX;
        float hoverY = tabY - 2;
        // Collapsed, only the icon, so a click on the module list beside it never switches tabs
        float hoverW = getCollapseProgress() < 0.5f ? DISPLAY_SIZE : 70f;
        float hoverH = 14;

        if (isHovered(hoverX, hoverY, hoverW, hoverH, mouseX, mouseY) && button == 0) {
            getClickGUI().switchScreen(category);
            targetSelectorY = tabY - 2;
        }
    }

    @Override
    protected boolean isHovered(float x, float y, float width, float height, double mouseX, double mouseY) {
        // Inclusive on all edges, the same test the search bar and toggle use.
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    private void renderBackground(class_332 context) {
        float alpha = getClickGUI().getAlpha().getValue();

        // Stops 8 px short of the sidebar width, where the vertical separator is drawn, and rounds
        // only two corners.
        blur.render(ShapeProperties.create(context.method_51448(), x, y, this.width - 8, height)
                .round(new Vector4f(0, 0, getClickGUI().round, getClickGUI().round))
                .color(TempColor.getSidebarBackground().alpha(alpha).getRGB()).build());
    }

    private void renderHeader(class_332 context) {
        float alpha = getClickGUI().getAlpha().getValue();

        // The header strip starts 0.5 px left of the vertical separator and covers the rest of the
        // GUI width, 24 px tall, so it joins the sidebar background without a gap.
        blur.render(ShapeProperties.create(context.method_51448(), x + width - 8.5f, y, getClickGUI().getWidth() - width + 8.5f, 24.0)
                .round(new Vector4f(getClickGUI().round, 0,0,0))
                .color(TempColor.getSidebarBackground().alpha(alpha).getRGB()).build());
    }

    private void renderTabs(class_332 context, int mouseX, int mouseY) {
        float separatorHeight = 0.5f;

        float offset = iconTopMargin + ICON_BOTTOM_MARGIN + separatorHeight + SEPARATOR_BOTTOM_MARGIN;

        // Tab positions advance by TAB_GAP in list order, the same walk used by init and
        // mouseClicked.
        for (int i = 0; i < categories.size(); i++) {
            ModuleCategory category = categories.get(i);
            renderTab(context, y + PADDING + offset, mouseX, mouseY, category);
            offset += TAB_GAP;
        }
    }

    private void renderSeparators(class_332 context) {
        float alpha = getClickGUI().getAlpha().getValue();

        // Горизонтальный сепаратор под Header'ом
        float horizontalSeparatorY = y + 23.5f;
        // Spans the whole GUI width, so the line runs under both the sidebar and the header strip.
        float horizontalSeparatorWidth =  getClickGUI().getWidth() - 0.5f;
        double horizontalSeparatorHeight = 1.0;

        rectangle.render(ShapeProperties.create(context.method_51448(), x + 0.5f, horizontalSeparatorY, horizontalSeparatorWidth, horizontalSeparatorHeight)
                .round(0f).color(TempColor.getSeparatorHorizontal().alpha(alpha).getRGB()).build());

        // Вертикальный сепаратор справа от Sidebar'а, от Header'а до конца
        float verticalSeparatorX = x + width - 8;
        float verticalSeparatorY = y + 24.5f;
        double verticalSeparatorWidth = 1.0;
        float verticalSeparatorHeight = height - 24.5f;

        rectangle.render(ShapeProperties.create(context.method_51448(), verticalSeparatorX, verticalSeparatorY, verticalSeparatorWidth, verticalSeparatorHeight)
                .round(0f).color(TempColor.getSeparatorVertical().alpha(alpha).getRGB()).build());
    }

    private void renderSearchBar(class_332 context, int mouseX, int mouseY, float partialTicks) {
        if (searchBar != null) {
            // Recomputed from defaultWidth each frame so the bar follows GUI moves but keeps its
            // position when the sidebar width animates.
            float searchBarX = x + defaultWidth / 2f - 34.5f;
            float searchBarY = getClickGUI().getY() + 5.5f;

            searchBar.setX(searchBarX);
            searchBar.setY(searchBarY);

            searchBar.render(context, mouseX, mouseY, partialTicks);
        }
    }
}
