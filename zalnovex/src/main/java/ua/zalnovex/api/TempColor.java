/*
 * Builds palette colours as new TempColor instances, one per getter call. The accent comes from
 * ThemeManager's custom colour and the three backgrounds from the current theme, falling back to
 * the first preset. The text, border, search and separator colours are fixed RGBA values that no
 * theme changes.
 */
package ua.zalnovex.api;

import java.awt.Color;

import ua.zalnovex.api.theme.Theme;
import ua.zalnovex.api.theme.ThemeManager;
import ua.zalnovex.api.util.color.FixColor;

/**
 * The client's palette. Every getter reads the current value, so a theme change shows at once.
 */
public class TempColor extends FixColor {
    private TempColor(int r, int g, int b, int a) {
        super(r, g, b, a);
    }

    /**
     * Copies all four channels, alpha included, so a theme colour's translucency carries over.
     */
    private TempColor(Color color) {
        this(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
    }

    /**
     * The accent is read from ThemeManager's custom colour rather than from the theme preset.
     */
    public static TempColor getClientColor() {
        return new TempColor(ThemeManager.getCustomColor());
    }

    public static TempColor getGuiBackground() {
        return new TempColor(theme().getGuiBackground());
    }

    public static TempColor getSidebarBackground() {
        return new TempColor(theme().getSidebarBackground());
    }

    public static TempColor getModuleBackground() {
        return new TempColor(theme().getModuleBackground());
    }

    /**
     * Alpha 40 of 255, about 16% opaque, gives a faint white edge.
     */
    public static TempColor getGuiBorder() {
        return new TempColor(255, 255, 255, 40);
    }

    public static TempColor getTextPrimary() {
        return new TempColor(255, 255, 255, 255);
    }

    public static TempColor getTextSecondary() {
        return new TempColor(170, 170, 170, 255);
    }

    public static TempColor getTextPlaceholder() {
        return new TempColor(120, 120, 120, 255);
    }

    /**
     * Black at alpha 120, about 47% opaque, darkens whatever lies behind the search field.
     */
    public static TempColor getSearchBackground() {
        return new TempColor(0, 0, 0, 120);
    }

    public static TempColor getSearchBorderUnfocused() {
        return new TempColor(255, 255, 255, 40);
    }

    public static TempColor getCursorColor() {
        return new TempColor(255, 255, 255, 255);
    }

    public static TempColor getSeparatorHorizontal() {
        return new TempColor(255, 255, 255, 30);
    }

    public static TempColor getSeparatorVertical() {
        return new TempColor(255, 255, 255, 30);
    }

    /**
     * A custom colour matches no preset; the backgrounds are the same in every preset, so the
     * first one serves then.
     */
    private static Theme theme() {
        Theme theme = ThemeManager.getCurrentTheme();
        // With no current theme, values()[0] is used, so Theme needs at least one constant or this
        // index throws.
        return theme != null ? theme : Theme.values()[0];
    }
}
