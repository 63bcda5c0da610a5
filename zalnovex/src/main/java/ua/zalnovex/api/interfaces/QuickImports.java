package ua.zalnovex.api.interfaces;

import net.minecraft.class_310;

import ua.zalnovex.api.render.rect.impl.Blur;
import ua.zalnovex.api.render.rect.impl.Rectangle;

/**
 * Shared constants for the classes that implement it; it declares no methods.
 */
public interface QuickImports {
    class_310 mc = class_310.method_1551();
    Blur blur = new Blur();
    Rectangle rectangle = new Rectangle();
}
