package ua.zalnovex.client.modules.impl.other.interfaces.api;

import ua.zalnovex.api.events.impl.render.EventRender2D;

/**
 * A HUD element drawn by the Interface module on each 2D pass.
 */
public interface UIElement {
    void render(EventRender2D eventRender2D);
}
