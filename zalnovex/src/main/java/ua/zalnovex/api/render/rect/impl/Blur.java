package ua.zalnovex.api.render.rect.impl;

import ua.zalnovex.api.render.rect.ShapeProperties;

/**
 * Stands in for a blurred backdrop with a translucent fill: the shape in its colour at a fraction of
 * the colour's alpha, so what lies behind shows through, with its outline.
 */
public class Blur {
    private static final float FILL_ALPHA = 0.75f;

    // The translucent fill captures nothing, so there is nothing to prepare per frame.
    public void setup() {
    }

    public void render(ShapeProperties properties) {
        int color = properties.getColor();
        Rectangle.draw(properties, (int) ((color >>> 24) * FILL_ALPHA) << 24 | color & 0xFFFFFF);
    }
}
